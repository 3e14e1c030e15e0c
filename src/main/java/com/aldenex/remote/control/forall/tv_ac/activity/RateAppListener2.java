/*
 * Opens this app's store listing when tapped on the home screen. It first tries a market: URI
 * handled by an installed store app and, when no activity can handle that, falls back to an https
 * web URL. Both URIs are built from getPackageName().
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppListener2 implements View.OnClickListener {
        final SplashHomeActivity splashActivity;

        RateAppListener2(SplashHomeActivity splashHome) {
                this.splashActivity = splashHome;
        }

        @Override
        public void onClick(View v)
        {
        	try {  
                // Tries to start the Google Play activity or jumps to catch.
                Uri uri = Uri.parse("market://details?id=" + this.splashActivity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // startActivity throws ActivityNotFoundException when no app resolves the market
                // scheme, which moves control to the catch block.
                splashActivity.startActivity(goToMarket);
                 
          } catch (ActivityNotFoundException e) {
                   // No market app available, open the Play Store web page instead
                   Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.splashActivity.getPackageName());
                   Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                   splashActivity.startActivity(goToMarket);
          }
          
        }
}
