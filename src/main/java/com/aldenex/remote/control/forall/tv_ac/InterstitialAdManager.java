/*
 * Manages interstitial ads for one activity. The constructor builds an AdMob interstitial,
 * requests an ad and attaches AdmobListener. loadAd, or loadFacebookAd directly, creates and loads
 * a Facebook interstitial with FacebookAdListener. Both listeners report through the static
 * admobAdLoaded and facebookAdLoaded flags, which all instances share and which AdWaitRunnable
 * reads.
 */
package com.aldenex.remote.control.forall.tv_ac;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.peel.remote.universal.control.R;

public class InterstitialAdManager {

    /**
     * Because these flags are static, their values outlive any single manager. admobAdLoaded is
     * set true by AdmobListener.onAdLoaded and false on a load failure.
     */
    public static boolean admobAdLoaded = false;
    public static boolean facebookAdLoaded = false;
    com.google.android.gms.ads.InterstitialAd admobAd;
    Context context;
    private InterstitialAd facebookAd;
    private Runnable loadTask;
    public InterstitialAdManager(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
        admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
        admobAd.setAdUnitId(context.getResources().getString(R.string.admob_interstial));
        admobAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        admobAd.setAdListener(new AdmobListener(this));
    }

    final Activity activity;

    public void loadFacebookAd(Context context){
        // Each call replaces any earlier Facebook ad object with a new one bound to the stored
        // activity. The context argument only supplies the placement id string.
        facebookAd = new InterstitialAd (activity,context.getResources().getString(R.string.fb_interstial));
        facebookAd.setAdListener(new FacebookAdListener(this));
        facebookAd.loadAd();
    }


    /**
     * Requests only the Facebook interstitial; the AdMob ad is already requested in the
     * constructor.
     */
    public void loadAd (Context context){
        loadTask = new AdLoadRunnable(this);
        loadFacebookAd(context);
    }

}
