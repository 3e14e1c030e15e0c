/*
 * Shows the screen that comes before remote matching. It counts the candidate remotes in a JSON
 * array, which is read from bundled assets when the launching intent has a "data" extra and from
 * an encrypted copy on storage otherwise. It then shows that count with the brand and device type
 * taken from the intent extras. On devices without a consumer IR emitter it shows a dialog, and
 * both OK and cancel close the screen. Tapping the start text asks the ad helper to schedule an
 * interstitial and opens NewRemoteMatchActivity with the same extras. On resume, the storage
 * source is checked again and RemoteFileHelper.restartApp is called for each expected file that is
 * absent.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import org.json.JSONArray;

import java.io.File;

public class RemoteLetsStartActivity extends Activity {

    /**
     * Static handle to the last created instance, assigned near the end of onCreate; nothing in
     * this class resets it, so it still points at the activity after it is destroyed.
     */
    public static RemoteLetsStartActivity instance;
    ImageView backButton;
    Context appContext;
    TextView headerText, letsStartText;
    public InterstitialAdHelper interstitialHelper;
    /**
     * Number of entries in the loaded remote array; it stays 0 when loading throws, and the screen
     * then reads "We found 0 remotes".
     */
    int remoteCount;


    Handler handler = new Handler();
    boolean ready = false;
    int stage = 1;


    /**
     * Counts the remotes in an asset file. The file name comes from the "remote" extra and the
     * folder from the "folder" extra. Any exception is only printed, which leaves remoteCount at
     * its earlier value.
     */
    private void countAssetRemotes(String fileName) {
        try {
            JSONArray remotes = RemoteFileHelper.loadJsonArray(this, fileName, getIntent().getStringExtra("folder"));
            remoteCount = remotes.length();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Same counting as countAssetRemotes but through the encrypted loader, used when the remote
     * list comes from storage instead of the assets.
     */
    private void countStorageRemotes(String fileName) {
        try {
            JSONArray remotes = RemoteFileHelper.loadEncryptedJsonArray(this, fileName, getIntent().getStringExtra("folder"));
            remoteCount = remotes.length();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_remote_lets_start);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        letsStartText = findViewById(R.id.txt_lets_start);

        // Only the presence of "data" picks the source, not its value; StartMatchClickListener
        // forwards the same flag so the match screen reads from the same place.
        if (getIntent().hasExtra("data")) {
            Log.e("from", "Asstes");
            countAssetRemotes(getIntent().getStringExtra("remote"));
        } else {
            Log.e("from", "Storage");
            countStorageRemotes(getIntent().getStringExtra("remote"));
        }

        headerText = findViewById(R.id.header);
        // A null "remote_name" extra yields "null Remote", because string concatenation prints
        // null literally.
        headerText.setText(getIntent().getStringExtra("remote_name") + " Remote");
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");

        headerText.setTypeface(typeface);
        letsStartText.setTypeface(typeface);
        instance = this;
        TextView txt1 = findViewById(R.id.txt1);

        txt1.setText("Point the remote at TV and tap the button.");


        // FEATURE_CONSUMER_IR reports whether the device has an infrared transmitter; without one,
        // no remote chosen on this screen can send anything.
        boolean isIrBlasterExists = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // The dialog does not stop onCreate: the rest of the setup still runs behind it, and the
        // screen only closes once the user taps OK.
        if (!isIrBlasterExists) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Device Not Supported");
            // These flags keep the dialog open on back presses and outside taps, so OK is the only
            // way out for the user.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
            alertDialog.setOnCancelListener(new DialogCancelListener());

            alertDialog.setButton("OK", new DialogOkListener());
            alertDialog.show();
        }

        TextView txt2 = findViewById(R.id.txt2);

        txt2.setText("Make sure TV responds.");


        backButton = findViewById(R.id.id_back);

        TextView textView0 = findViewById(R.id.txt0);

        textView0.setTypeface(typeface);

        TextView textView1 = findViewById(R.id.t1);
        TextView textView2 = findViewById(R.id.t2);

        textView1.setTypeface(typeface);
        textView2.setTypeface(typeface);

        TextView btn1 = findViewById(R.id.txt1);
        TextView btn2 = findViewById(R.id.txt2);
        TextView btn3 = findViewById(R.id.txt3);

        btn1.setTypeface(typeface);
        btn2.setTypeface(typeface);
        btn3.setTypeface(typeface);

        // Example: remoteCount 12, remote_name "Acme" and type "TV" give "We found 12 remotes for
        // your Acme TV"; a null extra prints as "null".
        textView0.setText("We found " + remoteCount +
                " remotes for" + " your " + getIntent().getStringExtra("remote_name") + " " + getIntent().getStringExtra("type"));


        ImageView imageView = findViewById(R.id.id_back);
        imageView.setOnClickListener(new RemoteBackClickListener());
        letsStartText.setOnClickListener(new StartMatchClickListener());

        appContext = this.getApplicationContext();

        // The helper is built, initialised and asked for a banner here, so the same instance is
        // the one later asked to schedule an interstitial when the start text is tapped.
        interstitialHelper = new InterstitialAdHelper(appContext, this);
        interstitialHelper.init(appContext);
        interstitialHelper.loadBanner(this);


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
    protected void onResume() {
        super.onResume();
        // Assets ship with the app, so only the storage source has its files checked again, and
        // this happens on every resume, including returns from later screens.
        if (getIntent().hasExtra("data")) {
            Log.e("from", "Asstes");
        } else {
            Log.e("from", "Storage");

            // Remote data must be present on storage, otherwise hand over to the helper
            File remoteFile = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + getIntent().getStringExtra("folder") + getIntent().getStringExtra("remote"));
            // The path joins folder and remote with no separator between them, so the folder extra
            // has to end with its own slash for this to name a file inside that folder.
            if (!remoteFile.exists()) {
                RemoteFileHelper.restartApp(this);
            }
            // This is a second, independent check on the archive; when both files are missing,
            // restartApp is called twice.
            File archive = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac.zip");
            if (!archive.exists()) {
                RemoteFileHelper.restartApp(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class StartMatchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Runs on every tap, so each start of matching asks for another interstitial show
            // before the match screen opens.
            interstitialHelper.scheduleShow();
            Intent intent = new Intent(RemoteLetsStartActivity.this, NewRemoteMatchActivity.class);
            intent.putExtra("remote", getIntent().getStringExtra("remote"));
            intent.putExtra("folder", getIntent().getStringExtra("folder"));
            intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
            // The incoming value is replaced by "fromassets"; this screen itself only tests
            // whether the key exists.
            if (getIntent().hasExtra("data")) {
                intent.putExtra("data", "fromassets");
            }
            startActivity(intent);
        }
    }


    class RemoteBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * OK dismisses the dialog and closes this screen, which cannot work without an IR emitter.
     */
    class DialogOkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            RemoteLetsStartActivity.this.finish();
        }
    }


    /**
     * The user cannot cancel the dialog, so this only runs if it is cancelled from code; it closes
     * the screen the same way OK does.
     */
    class DialogCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            RemoteLetsStartActivity.this.finish();
        }
    }
}
