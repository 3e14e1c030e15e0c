/*
 * Home screen with four image buttons that open the brand selector, MainActivity, settings and the
 * store listing, plus ad loading. onCreate creates the static sharedHelper that the first three
 * button listeners use to schedule an interstitial. onResume requests a native ad through AdLoader
 * with SplashUnifiedAdListener and SplashAdFailListener. Back follows a two-press rule: the first
 * press shows a toast and arms backPressedOnce, and a press while armed moves the task to the
 * background.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.peel.remote.universal.control.R;
import com.aldenex.remote.control.forall.tv_ac.Splashscreen;

public class SplashHomeActivity extends Activity {
	
	ImageView buttonOne,buttonTwo,buttonThree, buttonFour;
    BannerAdHelper adHelper;
    Context appContext;
    
    /**
     * Static so OpenSelectListener, OpenMainListener and OpenSettingListener can call scheduleShow
     * on it; it is null until onCreate assigns it.
     */
    public static InterstitialAdHelper sharedHelper;
    
    public boolean exitPending = true;
    /**
     * Armed by the first back press, when a SplashFlagResetter is also posted to run 2000 ms
     * later.
     */
    boolean backPressedOnce = false;
    boolean adLoaded;
    
    UnifiedNativeAdView adView;
    
    UnifiedNativeAd nativeAd;
   
    	
    @Override
    public void onBackPressed() {	    
        // A press while armed sends the whole task to the background, and the activity is not
        // finished.
        if (backPressedOnce) {
	        moveTaskToBack(true);
        } else {
        	backPressedOnce = true;
	        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
	        // Handler() binds to the current thread's looper, the main thread here, so the
	        // resetter runs on the UI thread.
	        new Handler().postDelayed(new SplashFlagResetter(this), 2000);
	        
	    }
    }
	
	   /**
	    * Binds a native ad's assets to the children of the ad view. Views are registered with the
	    * set*View calls before the getters below read them back, and setNativeAd runs last, once
	    * the view is filled. The headline is always set. A missing call to action or advertiser
	    * becomes INVISIBLE and keeps its space, while a missing icon becomes GONE.
	    */
	   final void populateNativeAdView(UnifiedNativeAd nativeAd,UnifiedNativeAdView adView) {
	    	  
	        // Set the media view.
	    	MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
	        adView.setMediaView(mediaView);	        

	        // Set other ad assets.
	        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
	        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
	        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
	        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
	        	        
	        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
	  	        
	        // Optional assets are hidden when missing.
	        if (nativeAd.getCallToAction() == null) {
	            adView.getCallToActionView().setVisibility(View.INVISIBLE);
	        } else {
	            adView.getCallToActionView().setVisibility(View.VISIBLE);
	            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
	        }
	        if (nativeAd.getIcon() == null) {
	            adView.getIconView().setVisibility(View.GONE);
	        } else {
	            ((ImageView) adView.getIconView()).setImageDrawable(
	                    nativeAd.getIcon().getDrawable());
	            adView.getIconView().setVisibility(View.VISIBLE);
	        }
	       
	        if (nativeAd.getAdvertiser() == null) {
	            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
	        } else {
	            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
	            adView.getAdvertiserView().setVisibility(View.VISIBLE);
	        }
	        
	        adView.setNativeAd(nativeAd);
	        
	        nativeAd.getVideoController();
	    }

	          public void loadNativeAd() {
	        	    
	          	  // The ad unit id comes from the admob_native_id string resource.
	          	  AdLoader.Builder builder = new AdLoader.Builder(SplashHomeActivity.this, getResources().getString(R.string.admob_native_id));	              
	              
	              builder.forUnifiedNativeAd(new SplashUnifiedAdListener(this));	              
	              builder.withAdListener(new SplashAdFailListener(this));	        	    
	                
	                AdLoader adLoader = builder.build();
	                // Each call builds a new loader and request, so every onResume starts a fresh
	                // native ad load.
	                adLoader.loadAd(new AdRequest.Builder().build());
	            
	}
	          
 @Override
 protected void onCreate(Bundle bundle) {
  super.onCreate(bundle);
  
  setContentView(R.layout.activity_main);
  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       
  MobileAds.initialize(this, new SplashAdListener(this));
  buttonOne = (ImageView)findViewById(R.id.bu1);
  buttonTwo = (ImageView)findViewById(R.id.bu2);
  buttonThree = (ImageView)findViewById(R.id.bu3);
  buttonFour = (ImageView)findViewById(R.id.bu4);
  
  // Each button listener keeps a reference to this activity for starting intents.
  buttonOne.setOnClickListener(new OpenSelectListener(this));
  
  buttonTwo.setOnClickListener(new OpenMainListener(this));  
  
  Splashscreen.keyString = Splashscreen.keyString + "///!@12#$34%^56&*78()90sampleworks~!@#$%^&*()_+|SMPL_@123#$456%^789&*$$%%&";
  
  buttonThree.setOnClickListener(new OpenSettingListener(this));    		  	  		   	
  
  buttonFour.setOnClickListener(new RateAppListener2(this));
  
  appContext = getApplicationContext();
  // Assigned during onCreate, before the buttons can be clicked, since the listeners call
  // scheduleShow on it.
  sharedHelper = new InterstitialAdHelper(appContext, this); 
  sharedHelper.init(appContext);
      
  sharedHelper.loadBanner(this);

        adHelper  = new BannerAdHelper(appContext, this);
        adHelper.init(appContext);
        sharedHelper.loadNativeAd();
 }

 @Override
 protected void onResume() {
  // Initialises the ads SDK again on every resume, then starts the native ad load before
  // super.onResume.
  MobileAds.initialize(this, new SplashAdLoadListener(this));
  
  loadNativeAd();
  super.onResume();

 }
}
