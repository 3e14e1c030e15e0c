/*
 * Handles the ads for one activity. The constructor initializes the AdMob SDK and starts an AdMob
 * interstitial. init creates the delayed show task and loads a Facebook interstitial. loadBanner
 * requests a Facebook and an AdMob banner, and BannerFbAdListener decides which one goes into the
 * container. loadNativeAd fetches a native ad, which NativeAdLoadedListener renders through
 * populateNativeAdView. The listeners write back into bannerFailed, nativeAd and the static
 * adsAllowed.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.peel.remote.universal.control.R;

public class InterstitialAdHelper {
    /**
     * Static, so every helper instance shares it. AdFailedListener sets it to false, and
     * NativeAdLoadedListener checks it before adding a native view.
     */
    public static boolean adsAllowed = true;
    /**
     * Set to true when either banner reports an error, and set back to false when the AdMob banner
     * loads.
     */
    public boolean bannerFailed = false;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    InterstitialAd interstitialAd;
    com.google.android.gms.ads.AdView adMobBannerView;
    AdView fbBannerView;
    Context context;
    Activity activity;
    UnifiedNativeAd nativeAd;
    private Handler handler;
    private Runnable showTask;

    public InterstitialAdHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        MobileAds.initialize(activity, this.context.getResources().getString(R.string.admob_app_id));
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        this.adMobInterstitial.setAdUnitId(this.context.getResources().getString(R.string.admob_interstial));
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view from the inflated layout, fills it from the ad, then attaches the
     * ad. A missing body, call to action or advertiser is hidden with INVISIBLE, which keeps its
     * layout space. A missing icon uses GONE, which frees its space.
     */
    final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The casts assume that the headline, body, call to action and advertiser views are
        // TextViews and the icon view is an ImageView; any other widget type throws
        // ClassCastException.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360, and the library returns an anchored size for
     * that width in the current orientation.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    /**
     * Builds a request with a registered test device, sets the banner size and then loads; the
     * size is set before loadAd, which the AdView requires.
     */
    private void loadBannerRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        this.adMobBannerView.setAdSize(adSize);
        this.adMobBannerView.loadAd(adRequest);
    }

    /**
     * Posting with a 1 ms delay runs showTask on a later pass of the main looper instead of
     * inline. Each call creates a new Handler.
     */
    public void scheduleShow() {
        this.handler = new Handler(Looper.getMainLooper());
        this.handler.postDelayed(this.showTask, 1);
    }

    /**
     * Replaces the stored activity with the one passed in, then creates both banners and starts
     * their loads. The listeners are attached after the load calls, and BannerFbAdListener decides
     * what lands in banner_container.
     */
    public void loadBanner(Activity activity) {
        this.activity = activity;
        LinearLayout adContainer = (LinearLayout) this.activity.findViewById(R.id.banner_container);

        this.adMobBannerView = new com.google.android.gms.ads.AdView(this.activity);
        this.adMobBannerView.setAdUnitId(this.activity.getString(R.string.admob_banner));
        this.fbBannerView = new AdView(this.activity, this.activity.getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        this.fbBannerView.loadAd();
        loadBannerRequest();

        this.fbBannerView.setAdListener(new BannerFbAdListener(this, adContainer));
        this.adMobBannerView.setAdListener(new BannerAdMobListener(this));
    }

    public void loadInterstitial(Context context) {
        this.interstitialAd = new InterstitialAd(this.activity, context.getResources().getString(R.string.fb_interstial));
        this.interstitialAd.setAdListener(new InterstitialAdLogger(this));
        this.interstitialAd.loadAd();
    }

    /**
     * Requests one AdMob native ad. A successful load goes to NativeAdLoadedListener; a failure
     * goes to AdFailedListener, which clears adsAllowed.
     */
    public void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this.activity, this.activity.getResources().getString(R.string.admob_native_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new AdFailedListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    public void init(Context context) {
        this.showTask = new LoadAdTask(this);
        loadInterstitial(context);
    }
}
