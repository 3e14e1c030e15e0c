/*
 * Loads two interstitials. The constructor starts an AdMob one, and init loads a Facebook one
 * through loadInterstitial. scheduleShow posts showTask to the main looper after 1 ms.
 * InterstitialLoadTask then moves to the activity's UI thread, where InterstitialShowTask shows
 * whichever ad is ready. init has to run before scheduleShow, because showTask is assigned only
 * there. The context and activity sit in static fields, so each new instance overwrites them for
 * all instances.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.peel.remote.universal.control.R;

public class BannerAdHelper {
    public static Context appContext;
    public static Activity activity;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd interstitialAd;
    private Handler handler;
    private Runnable showTask;

    public BannerAdHelper(Context context, Activity activity2) {
        appContext = context;
        activity = activity2;
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity2);
        this.adMobInterstitial.setAdUnitId(appContext.getResources().getString(R.string.admob_interstial));
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public void scheduleShow() {
        this.handler = new Handler(Looper.getMainLooper());
        this.handler.postDelayed(this.showTask, 1);
    }

    public void loadInterstitial(Context context) {
        this.interstitialAd = new InterstitialAd(activity, context.getResources().getString(R.string.fb_interstial));
        this.interstitialAd.setAdListener(new InterstitialAdManagerLogger(this));
        this.interstitialAd.loadAd();
    }

    public void init(Context context) {
        this.showTask = new InterstitialLoadTask(this);
        loadInterstitial(context);
    }
}
