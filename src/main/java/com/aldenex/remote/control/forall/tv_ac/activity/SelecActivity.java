/*
 * Runs the device-picker home screen. onCreate fixes the screen to portrait, keeps it on and
 * fullscreen, and asks for the storage permissions that are neither granted nor switched off in
 * preferences. It then wires each device tile to a listener that opens that device's
 * brand-selection screen. Last, it starts the Google Mobile Ads SDK and builds a banner helper and
 * an interstitial helper. The activity and its banner helper are kept in static fields so other
 * code can reach them.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SelecActivity extends Activity {
    /**
     * Storage permissions checked and requested in onCreate, on API 23 (M) and above only.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private ArrayList<String> pendingPermissions;
    /**
     * Assigned to the running activity in onCreate and never cleared here.
     */
    public static SelecActivity instance;
    Context context;
    LinearLayout tvLayout;
    LinearLayout acLayout;
    LinearLayout avLayout;
    LinearLayout setTopBoxLayout;
    LinearLayout dvdLayout;
    LinearLayout projectorLayout;
    LinearLayout rateLayout, shareLayout, cameraLayout;
    /**
     * Assigned in onCreate. Each tile listener defined in this class calls scheduleShow on it
     * before starting the next screen.
     */
    public static BannerAdHelper helper;
    Boolean ready = false;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Keeps a permission only when it is not granted and its preference flag is not false.
     * Example: WRITE granted, READ not granted, no stored flags gives [READ]. If both are granted
     * the result is empty and no dialog is shown.
     */
    private ArrayList<String> filterUngranted(ArrayList<String> permissions) {
        ArrayList<String> ungranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(permission) && isEnabledInPrefs(permission)) {
                ungranted.add(permission);
            }
        }
        return ungranted;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isPermissionGranted(String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isEnabledInPrefs(String permission) {
        // The flag is keyed by the permission string itself and defaults to true. So a permission
        // is asked for unless false has been stored under its name.
        return prefs.getBoolean(permission, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is set before super.onCreate and setContentView, so the layout is first
        // built in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        tvLayout = (LinearLayout) findViewById(R.id.layouttv);
        instance = SelecActivity.this;
        tvLayout.setOnClickListener(new TvClickListener());
        ImageView back = findViewById(R.id.id_back);
        // prefs must be assigned before filterUngranted runs below, because isEnabledInPrefs reads
        // it.
        prefs = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Below API 23 there is no runtime check, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingPermissions = filterUngranted(new ArrayList<>(Arrays.asList(PERMISSIONS)));
            if (pendingPermissions.size() > 0) {
                // Request code 200 comes back to onRequestPermissionsResult. The array holds only
                // the filtered permissions, in PERMISSIONS order.
                requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), 200);
            }
        }

        TextView t11 = findViewById(R.id.t11);
        Typeface custom_font = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        t11.setTypeface(custom_font);
        back.setOnClickListener(new BackClickListener());

        setTopBoxLayout = (LinearLayout) findViewById(R.id.layoutsettopbox);
        setTopBoxLayout.setOnClickListener(new SetTopBoxClickListener());
        rateLayout = findViewById(R.id.rate11);
        shareLayout = findViewById(R.id.share11);
        acLayout = (LinearLayout) findViewById(R.id.layoutac);
        acLayout.setOnClickListener(new AcClickListener());
        avLayout = (LinearLayout) findViewById(R.id.layoutavreciver);
        avLayout.setOnClickListener(new AvClickListener());
        dvdLayout = (LinearLayout) findViewById(R.id.layoutdvdplayer);
        dvdLayout.setOnClickListener(new DvdClickListener());
        projectorLayout = (LinearLayout) findViewById(R.id.layoutprojector);
        rateLayout.setOnClickListener(new RateClickListener(SelecActivity.this));
        shareLayout.setOnClickListener(new ShareClickListener(SelecActivity.this));
        projectorLayout.setOnClickListener(new ProjectorClickListener(SelecActivity.this));
        cameraLayout = (LinearLayout) findViewById(R.id.layoutcamera);
        cameraLayout.setOnClickListener(new CameraClickListener(SelecActivity.this));
        // The ad SDK starts before the helpers below are built, so they find it ready when they
        // initialise or load a banner.
        com.google.android.gms.ads.MobileAds.initialize(SelecActivity.this, new AdsInitListener(SelecActivity.this));
        context = getApplicationContext();
        // The helper gets the application context plus this activity. init runs right after
        // construction and before any tile can be tapped.
        helper = new BannerAdHelper(context, SelecActivity.this);
        helper.init(context);
        // The interstitial helper is not kept; whatever holds it after loadBanner lies outside
        // this class.
        new InterstitialAdHelper(context, SelecActivity.this).loadBanner(SelecActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0) {
            // granted starts true and turns false at the first result that is not
            // PERMISSION_GRANTED. An empty grantResults array leaves it true.
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted) {

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Opens the TV brand list after scheduling the banner ad.
     */
    class TvClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            helper.scheduleShow();
            Log.e("display", "Not Loaded_pela");
            startActivity(new Intent(SelecActivity.this, SelectTVActivity.class));
        }
    }

    /**
     * The set-top-box tile opens SelectNETBOXActivity.
     */
    class SetTopBoxClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            helper.scheduleShow();
            startActivity(new Intent(SelecActivity.this, SelectNETBOXActivity.class));
        }
    }

    class AcClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            helper.scheduleShow();
            startActivity(new Intent(SelecActivity.this, SelectACActivity.class));
        }
    }

    class AvClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            helper.scheduleShow();
            startActivity(new Intent(SelecActivity.this, SelectAVActivity.class));
        }
    }

    class DvdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            helper.scheduleShow();
            startActivity(new Intent(SelecActivity.this, SelectDVDActivity.class));
        }
    }
}
