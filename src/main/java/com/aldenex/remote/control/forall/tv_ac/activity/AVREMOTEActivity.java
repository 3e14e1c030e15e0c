/*
 * Turns button presses into infrared signals for an AV-style remote. onCreate fixes portrait,
 * keeps the screen on, and sets up the IR transmitter and encoder from one detected config. It
 * then loads a JSON map of key names to code strings from the file named by the "file" intent
 * extra, and starts a banner ad. Views route through onClick (the view tag is the key), and
 * chngeMode steps through mode keys. Both end in sendCommand, which parses a code string, encodes
 * it and transmits it. The transmitter is started in onResume and stopped in onDestroy.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peel.remote.universal.control.R;
import com.aldenex.remote.control.forall.tv_ac.RemoteHelper;
import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AVREMOTEActivity extends Activity {

    /**
     * Created and set up in onCreate, started in onResume and stopped in onDestroy; sendCommand
     * relies on it being set up.
     */
    private irlib.infrared.core.IrTransmitter controller;
    private int pendingCount = 0;
    /**
     * Position in the chngeMode cycle, always 0 to 3 between calls; 0 means no mode sent yet or a
     * full cycle just finished.
     */
    private int modeIndex = 0;
    private int lastCount = 0;
    Context context;
    private int defaultPower = 24;
    RemoteHelper remoteHelper;
    String remoteFile;
    InterstitialAdHelper adBanner;
    Vibrator vibrator;

    int index;
    /**
     * Stays null if loading throws, so every later has() call throws; the caller's catch then
     * swallows it and the press sends nothing.
     */
    JSONObject irCodes = null;
    boolean isBusy = false;
    boolean isPaused = false;
    TextView headerView;

    Boolean isLoaded = false;

    /**
     * Built from the same detected config the controller is set up with, so encoding and
     * transmitting share one configuration.
     */
    irlib.infrared.core.pattern.IrEncoder signalBuilder;

    ArrayList<RemoteKey> remoteButtons = new ArrayList<>();


    /**
     * Replaces irCodes with the parsed file contents. On any exception irCodes keeps its old value
     * (null on the first load) and the error is only logged.
     */
    private void loadCodes(String fileName){
        try {
            irCodes = RemoteFileHelper.loadFavourite(this,fileName);
            Log.e("TAG;"+fileName,":"+irCodes);
        }catch (Exception ime) {
            ime.printStackTrace();
            Log.e("Exception",ime.getMessage());
        }

    }

    /**
     * Parses a code string and transmits it. After any Pronto conversion, the text is split on
     * commas. Element 0 becomes the cycles argument and the rest become the int pattern:
     * "40,100,200" gives cycles 40 and pattern [100, 200]. Values must be bare integers, since
     * Integer.parseInt rejects " 200". Any parse or transmit failure is caught and printed, so a
     * bad code sends nothing.
     */
    public void sendCommand(String _code){
        try {
            String code = _code;
            // Pronto codes are converted to the comma-separated form first
            if(_code.startsWith("0000 ")){
                code = RemoteFileHelper.prontoToRaw(_code);
            }
            String[] parts = code.split(",");
            List<String> array = new ArrayList<String>();
            // Index 0 is left out here because it is parsed on its own below.
            for(int i=0;i<parts.length;i++){
                if(i == 0)
                    continue;
                array.add(parts[i]);
            }
            // the first value is passed on its own, the rest form the pattern
            int cycles = Integer.parseInt(parts[0]);
            String s[] = array.toArray(new String[array.size()]);
            int[] inta = new int[s.length];
            for(int i = 0 ; i < inta.length; i++) {
                inta[i] = Integer.parseInt(s[i]);
            }
            // Wraps cycles and pattern in CycleData, encodes with signalBuilder, then hands the
            // result to the controller.
            controller.transmit(signalBuilder.createTransmission(new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, cycles, inta)));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    // Steps through the four sound modes, one per press
    public void chngeMode(View view) {
        // Order per press: 1 DSP, 2 PRO, 3 SELECT, 4 SURROUND, then back to 0, so the fifth press
        // is DSP again. A missing key, or codes that never loaded, skips the send but the counter
        // still advances.
        modeIndex = modeIndex+ 1;
        if (modeIndex == 1){
            try {
                if(irCodes.has("mode_DSP")) {
                    sendCommand(irCodes.getString("mode_DSP"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (modeIndex == 2){
            try {
                if(irCodes.has("mode_PRO")) {
                    sendCommand(irCodes.getString("mode_PRO"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (modeIndex == 3){
            try {
                if(irCodes.has("mode_SELECT")) {
                    sendCommand(irCodes.getString("mode_SELECT"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (modeIndex == 4){
            try {
                // Reset comes before the lookup, so the cycle restarts even if reading the code
                // throws, or the codes never loaded.
                modeIndex = 0 ;
                if(irCodes.has("mode_SURROUND")) {
                    sendCommand(irCodes.getString("mode_SURROUND"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // currentInstance is a static field on PairedActivity. Finishing it first means backing
        // out closes that screen too, not just this one.
        if(PairedActivity.currentInstance!=null){
            PairedActivity.currentInstance.finish();
        }
        super.onBackPressed();
    }

    /**
     * Shared click handler for the remote's buttons. The view tag is the key into irCodes, and
     * only a present, non-empty value vibrates for 100 ms and sends. A view with no tag throws
     * NullPointerException, which is caught like any other failure.
     */
    public void onClick(View ins) {
        try {
            if(irCodes.has(ins.getTag().toString())) {
                if(!irCodes.getString(ins.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    sendCommand(irCodes.getString(ins.getTag().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_avremote);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        headerView = (TextView) findViewById(R.id.id_header);

        remoteHelper = new RemoteHelper(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // detectConfig must run before both setup and the encoder constructor, because both take
        // its result.
        controller = new irlib.infrared.core.IrTransmitter(getApplication());
        irlib.infrared.core.transmit.IrConfig cfg = controller.detectConfig();
        controller.setup(cfg);
        signalBuilder = new irlib.infrared.core.pattern.IrEncoder(cfg);
        // tv_data joins the Company, remote and index extras into strings and is only logged here.
        Bundle tv_data = new Bundle();
        tv_data.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        tv_data.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.e("AV_Remote_Data", "params_for_tvremote" + tv_data);

        headerView.setText(getIntent().getStringExtra("remote_name"));
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerView.setTypeface(font);
        TextView txt1 = (TextView) findViewById(R.id.b1);
        TextView txt2 = (TextView) findViewById(R.id.b2);
        TextView txt3 = (TextView) findViewById(R.id.Ok);
        txt1.setTypeface(font);
        txt2.setTypeface(font);
        txt3.setTypeface(font);

        // Missing extras give index 0 and a null remoteFile.
        index = getIntent().getIntExtra("index",0);
        remoteFile = getIntent().getStringExtra("remote");

        // Runs before the ad setup; button presses send nothing until irCodes holds the loaded
        // map.
        loadCodes(getIntent().getStringExtra("file"));
        context = getApplicationContext();
        // The helper gets the application context and this activity; init runs before loadBanner.
        adBanner = new InterstitialAdHelper(context, this);
        adBanner.init(context);
        adBanner.loadBanner(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check only matters if onCreate never got as far as creating the controller.
        if(controller!=null)
            controller.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every onCreate and on each return to the foreground, so the controller is
        // started again each time.
        if(controller!=null)
            controller.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
