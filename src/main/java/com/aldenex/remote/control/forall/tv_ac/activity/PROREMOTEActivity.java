/*
 * Drives one saved remote. It loads a decrypted JSON code table from the Favourites file named by
 * the "file" intent extra, then sends the code for a tapped view through an infrared transmitter.
 * onCreate detects the transmitter configuration, sets the transmitter up with it, and builds the
 * encoder from that same configuration. onResume starts the transmitter and onDestroy stops it.
 * onClick uses the tapped view's tag as a key into codes and passes the value to sendCode, which
 * turns Pronto or raw text into a cycle pattern and transmits it.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peel.remote.universal.control.R;
import com.aldenex.remote.control.forall.tv_ac.RemoteHelper;
import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PROREMOTEActivity extends Activity {

    /**
     * Left null if loading fails. onClick then throws inside its own try block, and nothing is
     * sent.
     */
    JSONObject codes;
    private irlib.infrared.core.IrTransmitter irTransmitter;
    Context appContext;
    Vibrator vibrator;
    TextView headerText;
    com.aldenex.remote.control.forall.tv_ac.RemoteHelper helper;

    int index;
    String remoteName;
    InterstitialAdHelper manager;

    boolean loaded;
    boolean ready;

    Boolean sending;

    irlib.infrared.core.pattern.IrEncoder converter;

    ArrayList<RemoteKey> keys = new ArrayList<RemoteKey>();

    @Override
    public void onBackPressed() {
        // Also closes PairedActivity's current instance when one is set, then leaves this screen.
        if (PairedActivity.currentInstance != null){
            PairedActivity.currentInstance.finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        codes = null;

        loaded = false;
        ready = false;
        sending = false;

        setContentView(R.layout.activity_proremote);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        headerText = (TextView) findViewById(R.id.id_header);

        // Used only for the log line below. It joins the Company, remote and index extras for
        // tracing.
        Bundle bundle = new Bundle();

        bundle.putString("content_type", getIntent().getStringExtra("Company")+"=="+getIntent().getStringExtra("remote"));
        bundle.putString("Company", getIntent().getStringExtra("Company")+"___"+getIntent().getStringExtra("remote")+"==>"+getIntent().getIntExtra("index",0));

        Log.e("Project_Remote_Data", "params_for_tvremote"+bundle);

        helper = new RemoteHelper(this);

        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        irTransmitter = new irlib.infrared.core.IrTransmitter(this.getApplication());
        // The detected configuration is applied to the transmitter and also given to the encoder,
        // so the two work from the same settings.
        irlib.infrared.core.transmit.IrConfig config = irTransmitter.detectConfig();

        irTransmitter.setup(config);

        // The converter is built from the same object passed back to irTransmitter above.
        converter = new irlib.infrared.core.pattern.IrEncoder(config);

        headerText.setText(getIntent().getStringExtra("remote_name"));
        Typeface headerfont = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerText.setTypeface(headerfont);

        TextView stab1 = (TextView)findViewById(R.id.b1);
        TextView stab2 = (TextView)findViewById(R.id.b2);
        TextView stab3 = (TextView)findViewById(R.id.Ok);
        stab1.setTypeface(headerfont);
        stab2.setTypeface(headerfont);
        stab3.setTypeface(headerfont);


        // Falls back to 0 when the intent has no "index" extra.
        index = getIntent().getIntExtra("index", 0);
        remoteName = getIntent().getStringExtra("remote");

        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new BackClickListener());

        // The "file" extra names a file inside the Favourites folder.
        loadCodes(getIntent().getStringExtra("file"));
        appContext = getApplicationContext();
        manager = new InterstitialAdHelper(appContext, this);
        manager.init(appContext);
        manager.loadBanner(PROREMOTEActivity.this);
    }

    /**
     * loadFavourite already returns null on its own failures, so codes ends up null when the file
     * is missing or cannot be decrypted or parsed.
     */
    private void loadCodes(String path) {

        try {
            codes = RemoteFileHelper.loadFavourite(this, path);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (irTransmitter != null) {
            irTransmitter.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume and stopped only in onDestroy, not in onPause.
        if (irTransmitter != null) {
            irTransmitter.start();
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();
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



    public void onClick(View v) {
        try {
            // The view's tag text is the key. A missing key or an empty value sends nothing and
            // skips the vibration.
            if (codes.has(v.getTag().toString()) && !codes.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                // A 100 ms vibration as feedback before the code is sent.
                vibrator.vibrate(100);
                sendCode(codes.getString(v.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private int sequence = 0;
    private int repeatCount = 0;
    private int step = 0;
    private int delay = 24;

    public void sendCode(String c) {

        try {
            String rawCode;
            // Codes starting with "0000 " are treated as Pronto hex and converted into the same
            // comma-separated form as raw codes.
            if (c.startsWith("0000 ")) {
                rawCode = RemoteFileHelper.prontoToRaw(c);
            } else {
                rawCode = c;
            }

            // The first field is the frequency and the rest are the burst counts. For example,
            // "38028,341,170," gives freq 38028 and pattern [341, 170]; String.split drops the
            // trailing empty field.
            String[] rawArray = rawCode.split(",");
            List<String> choser = new ArrayList<String>();

            for (int i = 0; i < rawArray.length; i++) {
                if (i != 0) {
                    choser.add(rawArray[i]);
                }
            }


            // A non-numeric field makes parseInt throw. The catch below swallows the error, so a
            // malformed code sends nothing.
            int freq = Integer.parseInt(rawArray[0]);

            int[] pattern = new int[choser.size()];
            String[] rawarr = new String[choser.size()];
            rawarr = choser.toArray(rawarr);
            for (int i = 0; i < rawarr.length; i++){
                pattern[i] = Integer.parseInt(rawarr[i]);
            }

            // The values are marked as counts of carrier cycles at frequency freq.
            irlib.infrared.core.pattern.CycleData data = new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, freq, pattern);

            irTransmitter.transmit(converter.createTransmission(data));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
