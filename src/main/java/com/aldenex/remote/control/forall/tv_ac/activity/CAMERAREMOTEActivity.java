/*
 * Infrared remote screen for a camera. It follows the same path as the other remote activities but
 * has no ads and no mode cycling. onCreate logs the launch extras, sets up the transmitter and an
 * encoder from one detected config, and wires the back image to onBackPressed. Last of all it
 * loads the key-to-code JSON from the "file" extra. Button views call onClick with their tag as
 * the key, and sendCommand turns the stored string into an encoded transmission.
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

public class CAMERAREMOTEActivity extends Activity {

    /**
     * Set up in onCreate, started in onResume and stopped in onDestroy; every send goes through
     * it.
     */
    private irlib.infrared.core.IrTransmitter controller;
    private int pendingCount = 0;
    private int modeIndex = 0;
    private int lastCount = 0;
    private int defaultPower = 24;
    RemoteHelper remoteHelper;
    Vibrator vibrator;
    String remoteFile;


    int index;
    /**
     * Null until loadCodes succeeds, and left null if it throws. Clicks then fail inside onClick's
     * try and do nothing.
     */
    JSONObject irCodes = null;
    boolean isBusy = false;
    boolean isPaused = false;
    TextView headerView;

    Boolean isLoaded = false;

    /**
     * Built from the config the controller was set up with.
     */
    irlib.infrared.core.pattern.IrEncoder signalBuilder;


    ArrayList<RemoteKey> remoteButtons = new ArrayList<>();


    /**
     * Fills irCodes from the named file; an exception is logged and leaves irCodes unchanged.
     */
    private void loadCodes(String fileName){
        try {
            irCodes = RemoteFileHelper.loadFavourite(this,fileName);

        }catch (Exception ime) {
            ime.printStackTrace();
            Log.e("Exception",ime.getMessage());
        }

    }

    /**
     * Accepts either Pronto text (starting "0000 ") or comma-separated integers. The first integer
     * is the cycles argument and the remaining ones the pattern; for example "40,9,4,9" gives
     * cycles 40 and pattern [9, 4, 9]. A one-value code yields an empty pattern. Any exception,
     * including a parse failure, is caught and printed.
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
            // The encoder builds the transmission from CycleData, and the controller sends it.
            controller.transmit(signalBuilder.createTransmission(new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, cycles, inta)));
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }



    @Override
    public void onBackPressed() {
        // Closes any PairedActivity registered in its static currentInstance as well, then does
        // the normal back handling.
        if(PairedActivity.currentInstance!=null){
            PairedActivity.currentInstance.finish();
        }
        super.onBackPressed();
    }

    /**
     * The pressed view's tag selects the code. Keys that are missing or map to an empty string do
     * nothing, and otherwise the phone vibrates for 100 ms before sending.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_cameraremote);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        headerView = (TextView) findViewById(R.id.id_header);
        // Only logged; the bundle is not handed to anything else here.
        Bundle tv_data = new Bundle();
        tv_data.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        tv_data.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.e("CAMERA_Remote_Data", "params_for_tvremote" + tv_data);
        remoteHelper = new RemoteHelper(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The transmitter is created from the Application and configured before the encoder that
        // uses the same config.
        controller = new irlib.infrared.core.IrTransmitter(getApplication());
        irlib.infrared.core.transmit.IrConfig cfg = controller.detectConfig();
        controller.setup(cfg);
        signalBuilder = new irlib.infrared.core.pattern.IrEncoder(cfg);
        headerView.setText(getIntent().getStringExtra("remote_name"));

        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerView.setTypeface(font);

        // Read from intent extras; index defaults to 0.
        index = getIntent().getIntExtra("index",0);
        remoteFile = getIntent().getStringExtra("remote");

        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new BackClickListener());

        // Loaded last, after the views and transmitter are ready.
        loadCodes(getIntent().getStringExtra("file"));
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy after onCreate failed before the controller existed.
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
        // The controller is started on every resume, including the first one after onCreate.
        if(controller!=null)
            controller.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Lets the on-screen back image behave like the system back key, including finishing
     * PairedActivity.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener(){}

        @Override
        public void onClick(View view){
            CAMERAREMOTEActivity.this.onBackPressed();
        }
    }
}
