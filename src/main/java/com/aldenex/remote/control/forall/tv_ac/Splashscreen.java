package com.aldenex.remote.control.forall.tv_ac;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.peel.remote.universal.control.R;

/**
 * Launcher screen. With a network it loads the interstitials and opens the home screen after its
 * wait whether or not an ad loaded; without one it requests no ad.
 */
public class Splashscreen extends Activity {

    /** Lengthened by the home screen. */
    public static String keyString = "";
    /** The one key string that remote files are encrypted and decrypted with. */
    public static String encryptionKey = "aldenex-remote-files";

    /**
     * Both branches wait this long, and SplashscreenTest idles exactly this long before it expects
     * the next screen. A change here shifts what the tests expect too.
     */
    static final int SPLASH_WAIT_MS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // The ad load is only started here. Moving on does not wait for it to finish, because
            // the handler below fires after the fixed wait either way.
            new InterstitialAdManager(getApplicationContext(), this).loadAd(this);
            new Handler().postDelayed(new AdWaitRunnable(this), SPLASH_WAIT_MS);
        } else {
            // No network means no ad request, but the same wait still applies.
            new Handler().postDelayed(new HomeNavigateRunnable(this), SPLASH_WAIT_MS);
        }
    }
}
