/*
 * Builds the settings screen: a full-screen layout, an ads SDK initialisation, and a native ad
 * requested through InterstitialAdHelper. Five menu rows, rel1 to rel5, each get a click listener
 * holding this activity, so each listener can start intents from this screen.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.peel.remote.universal.control.R;

public class SettingActivity extends Activity { 
          
 RelativeLayout firstMenuRow, secondMenuRow, thirdMenuRow, fourthMenuRow, fifthMenuRow;
 InterstitialAdHelper settingsHelper;

 @Override
 protected void onCreate(Bundle paramBundle) {
  super.onCreate(paramBundle);
  
  setContentView(R.layout.activity_setting);
  getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);       
  // The SDK initialise call takes a completion listener, built here around this activity.
  MobileAds.initialize(this, new SettingAdListener(this));
  // Installs a VM policy built with no detections enabled, which replaces any VM policy set
  // earlier in the process.
  StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
  StrictMode.setVmPolicy(builder.build());
  
      // The helper receives the application context and this activity, then is initialised with
      // the same application context before the native ad load.
      settingsHelper = new InterstitialAdHelper(this.getApplicationContext(), this);      
      settingsHelper.init(this.getApplicationContext());
         
  settingsHelper.loadNativeAd();

  final TextView t2 = (TextView)findViewById(R.id.t44);  
  final TextView t21 = (TextView)findViewById(R.id.textView2);
  final TextView t3 = (TextView)findViewById(R.id.textView1);    
  final TextView t22 = (TextView)findViewById(R.id.text221);  
  final TextView t221 = (TextView)findViewById(R.id.text22);
  final TextView t4 = (TextView)findViewById(R.id.text223);  
  final TextView t41 = (TextView)findViewById(R.id.text23);
  final TextView t5 = (TextView)findViewById(R.id.text224);
  final TextView t51 = (TextView)findViewById(R.id.text24);
  Typeface typeFace = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
  
  //  layouts
    firstMenuRow = (RelativeLayout)findViewById(R.id.rel1);
    secondMenuRow = (RelativeLayout)findViewById(R.id.rel2);
    thirdMenuRow = (RelativeLayout)findViewById(R.id.rel3);
    fourthMenuRow = (RelativeLayout)findViewById(R.id.rel4);
    fifthMenuRow = (RelativeLayout)findViewById(R.id.rel5);
    
  // On click listeners
   
    firstMenuRow.setOnClickListener(new PrivacyPolicyListener(this));
    // Each row gets its own new listener instance bound to this activity; the listener classes map
    // to rows rel1 through rel5 in this order.
    secondMenuRow.setOnClickListener(new RateAppListener(this));
    thirdMenuRow.setOnClickListener(new ShareClickListener(this));
    fourthMenuRow.setOnClickListener(new RateAppFallbackListener(this));
    fifthMenuRow.setOnClickListener(new SavedRemotesRowListener(this));

 }
 
 
}
