/*
 * Lets the user try candidate infrared codes for one brand and device type, one at a time, and
 * pick the one that works. The candidates are a JSON array, read either from bundled assets or
 * from encrypted storage, depending on whether the launching intent has a "data" extra. Touching
 * the test area loads the candidate at the current position, transmits its power code through the
 * IR transmitter, and slides up a yes/no panel. While that panel is up, the busy flag blocks the
 * arrows and further tests. Yes opens PairedActivity with the chosen candidate's index; No hides
 * the panel and keeps the position the test has already advanced to. The fields position (1-based,
 * shown to the user), index (0-based, the last candidate sent) and total (array length) tie all
 * the listeners together.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peel.remote.universal.control.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewRemoteMatchActivity extends Activity {
    /**
     * Slide animations for the yes/no panel: up when a test is sent, down when Yes or No closes
     * it.
     */
    Animation upAnimation,downAnimation;
    ImageView leftArrow,rightArrow,backButton;
    LinearLayout testPowerLayout,dialogLayout;
    TextView footerText,powerText,acText,testButton,dialogText,yesButton,noButton,header;

    /**
     * Created in onCreate; all three send methods transmit through it.
     */
    private irlib.infrared.core.IrTransmitter irManager;
    /**
     * The candidate entry currently loaded; each successful load replaces it, and a failed load
     * leaves the previous entry in place.
     */
    JSONObject remoteData;
    /**
     * Set when the yes/no panel is shown after a test and cleared by the Yes and No listeners;
     * while true, the arrows and the test area ignore input.
     */
    boolean busy=false;
    Vibrator vibrator;

    /**
     * Carrier in Hz, used only by sendRawTimings; the other send paths take their frequency from
     * the code data.
     */
    private int carrierFrequency = 40000;
    /**
     * position is the 1-based candidate number shown on screen, index is the 0-based number of the
     * candidate last transmitted, and total is the number of entries in the loaded array (0 until
     * a load succeeds).
     */
    int position = 1,index,total;
    irlib.infrared.core.pattern.IrEncoder irEncoder;
    irlib.codes.protocol.signal.IrSignal irSignal;


    Handler handler=new Handler();
    /**
     * Set to the running activity in onCreate.
     */
    public static NewRemoteMatchActivity instance;

    /**
     * Reads the plain JSON array for this remote from the "folder" extra's location, takes element
     * groupIndex, then that element's member keyed by deviceIndex as a decimal string; for example
     * groupIndex 2 and deviceIndex 2 read array[2]["2"]. total is then set from a second read of
     * the same array. Any exception, such as a missing key or an index past the end, is printed
     * only. remoteData then keeps its previous value, and so does total if the failure came before
     * it was assigned.
     */
    private void loadRemoteFromAssets(String remoteName, int groupIndex, int deviceIndex) {
        try {
            JSONArray remoteArray;
            remoteArray = RemoteFileHelper.loadJsonArray(NewRemoteMatchActivity.this,remoteName,getIntent().getStringExtra("folder"));
            JSONObject obj;
            obj = remoteArray.getJSONObject(groupIndex);
            remoteData = obj.getJSONObject(String.valueOf(deviceIndex));
            total=RemoteFileHelper.loadJsonArray(NewRemoteMatchActivity.this,remoteName,getIntent().getStringExtra("folder")).length();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same lookup as loadRemoteFromAssets, but the array comes from
     * RemoteFileHelper.loadEncryptedJsonArray; failures are printed and leave the earlier
     * remoteData and total unchanged.
     */
    private void loadRemoteFromStorage(String remoteName, int groupIndex, int deviceIndex) {
        try {
            JSONArray remoteArray;
            remoteArray = RemoteFileHelper.loadEncryptedJsonArray(NewRemoteMatchActivity.this,remoteName,getIntent().getStringExtra("folder"));
            JSONObject obj;
            obj = remoteArray.getJSONObject(groupIndex);
            remoteData = obj.getJSONObject(String.valueOf(deviceIndex));
            total=RemoteFileHelper.loadEncryptedJsonArray(NewRemoteMatchActivity.this,remoteName,getIntent().getStringExtra("folder")).length();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a protocol signal from the loaded entry's "type": "rc5" or "rc6" (any letter case)
     * pass the entry's "freq" value and the given code to that protocol's create, and every other
     * type uses NEC with 32 as the first argument. The signal's frequency and pattern are wrapped
     * as cycle-unit data, encoded by irEncoder and transmitted. It needs remoteData and irEncoder
     * to be set; any exception is printed and nothing is sent.
     */
    public void sendIrSignal(int type) {
        try {
            if (remoteData.getString("type").equalsIgnoreCase("rc5")) {
                irSignal= irlib.codes.protocol.signal.IrSignal.Rc5Signal.create(remoteData.getInt("freq"), type);
                irManager.transmit(irEncoder.createTransmission(new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, irSignal.frequency, irSignal.pattern)));
            }
            else if (remoteData.getString("type").equalsIgnoreCase("rc6")) {
               irSignal= irlib.codes.protocol.signal.IrSignal.Rc6Signal.create(remoteData.getInt("freq"), type);
                irManager.transmit(irEncoder.createTransmission(new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, irSignal.frequency, irSignal.pattern)));
            }
            else {
                irSignal = irlib.codes.protocol.signal.IrSignal.NecSignal.create(32, type);
                irManager.transmit(irEncoder.createTransmission(new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, irSignal.frequency, irSignal.pattern)));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Expects "frequency,pulse,pulse,..." with pulses counted in carrier cycles; for example
     * "38000,342,171,21" gives frequency 38000 and pattern {342,171,21}. Integer.parseInt does not
     * trim, so a value with a space after a comma throws, the exception is printed, and nothing is
     * transmitted.
     */
    public void sendFrequencyAndTimings(String frequencyAndTimings) {
        try {

            // Pronto hex codes are converted to "frequency,pulse,pulse,..." first
            if (frequencyAndTimings.startsWith("0000 "))
                frequencyAndTimings = RemoteFileHelper.prontoToRaw(frequencyAndTimings);
            // The first field is the frequency and every later field is one pulse length.
            String[] parts = frequencyAndTimings.split(",");
            ArrayList<String> pulsearray = new ArrayList<String>();

            int frequency = 0;
            int[] pattern = null;

            for (int i = 0; i < parts.length; i++) {
                if (i == 0) {
                    frequency = Integer.parseInt(parts[i]);
                } else {
                    pulsearray.add(parts[i]);
                }
            }
            // The pulse strings are gathered first so the int array can be sized exactly to the
            // number of pulses.
            pattern = new int[pulsearray.size()];
            String[] pulses = pulsearray.toArray(new String[pulsearray.size()]);
            for (int i = 0; i < pulses.length; i++) {
                pattern[i] = Integer.parseInt(pulses[i]);
            }
            // PulseUnit.Cycles makes the encoder read each pattern value as a count of carrier
            // cycles at the given frequency.
            irManager.transmit(irEncoder.createTransmission(new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, frequency, pattern)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Removes every space, splits on commas and sends the numbers unchanged as a transmission at
     * carrierFrequency, without going through irEncoder. For example "9000, 4500, 560" becomes
     * {9000,4500,560} at 40000 Hz. A non-numeric field throws, and the exception is printed and
     * logged.
     */
    public void sendRawTimings(String rawTimings) {
        try {
            rawTimings = rawTimings.replace(" ", "");
            String[] pulses = rawTimings.split(",");
            int[] pattern = new int[pulses.length];

            for (int i = 0; i < pulses.length; i++) {
                pattern[i] = Integer.parseInt(pulses[i]);
            }

            irManager.transmit(new irlib.infrared.core.transmit.IrTransmission(carrierFrequency, pattern));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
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
        setContentView(R.layout.activity_new_remote_match);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The transmitter is built from the application object rather than the activity.
        irManager = new irlib.infrared.core.IrTransmitter(getApplication());
        instance=NewRemoteMatchActivity.this;
        getResources().getString(R.string.fb_int);
        // The "data" extra picks the source: present means bundled assets, absent means encrypted
        // storage. The same test is repeated in onResume, TestTouchListener and YesDialogListener,
        // so one launch uses one source throughout.
        if(getIntent().hasExtra("data")) {
            loadRemoteFromAssets(getIntent().getStringExtra("remote"), 0, 0);
        }
        else
        {
            loadRemoteFromStorage(getIntent().getStringExtra("remote"), 0, 0);

        }


        // Reads the current configuration and writes it back. The same object is then used to
        // build irEncoder.
        irlib.infrared.core.transmit.IrConfig config = irManager.detectConfig();

        irManager.setup(config);
        header=(TextView)findViewById(R.id.header);
        header.setText(getIntent().getStringExtra("remote_name")+" Remote");

      Typeface Light=Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        header.setTypeface(Light);
        TextView txt0=(TextView)findViewById(R.id.txt0);
        // The "type" extra, such as TV or AC, is inserted into the instruction text as given.
        txt0.setText("Only one remote work for your " +getIntent().getStringExtra("type")+" so test one by one.");
        txt0.setTypeface(Light);
        Boolean isSupported = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
        AlertDialog diaBox;
        // The consumer IR API first appeared in Android 4.4 (KitKat), so older systems get a
        // dialog whose OK button closes the activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            diaBox = new AlertDialog.Builder(this)
                    .create();
            diaBox.setTitle("Device Not Supported");
            diaBox.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
            DialogInterface.OnClickListener alertClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            };
            diaBox.setButton("OK", alertClickListener);
            diaBox.show();
        }
        else if(!isSupported) {
            diaBox = new AlertDialog.Builder(this)
                    .create();
            diaBox.setTitle("Device Not Supported");
            diaBox.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
            DialogInterface.OnClickListener alertClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            };
            diaBox.setButton("OK", alertClickListener);
            diaBox.show();
        }

                // AlertDialog.show does not block, so this line and the rest of onCreate still run
                // while an unsupported-device dialog is on screen; the activity closes only when
                // OK is tapped.
                irEncoder = new irlib.infrared.core.pattern.IrEncoder(config);



        testButton=(TextView)findViewById(R.id.testbutton);
        testButton.setTypeface(Light);
        powerText=(TextView)findViewById(R.id.txt_power);
      acText=(TextView)findViewById(R.id.txt_ac);


        header.setTypeface(Light);
        footerText=(TextView)findViewById(R.id.t111);
        footerText.setTypeface(Light);

        dialogText=(TextView)findViewById(R.id.txt_dialog);
        dialogText.setTypeface(Light);
        acText.setTypeface(Light);
    powerText.setTypeface(Light);

        backButton=(ImageView)findViewById(R.id.id_back);

        testPowerLayout=(LinearLayout)findViewById(R.id.id_test_power);

        yesButton=(TextView)findViewById(R.id.layout_dailog_yes);
        noButton=(TextView)findViewById(R.id.layout_dailog_no);
        dialogLayout=(LinearLayout)findViewById(R.id.layout_dailog);
        // The yes/no panel starts hidden and only appears after a test.
        dialogLayout.setVisibility(View.GONE);
        upAnimation = AnimationUtils.loadAnimation(this, R.anim.app_bottom_up);
        downAnimation = AnimationUtils.loadAnimation(this, R.anim.app_bottom_down);

        leftArrow=(ImageView)findViewById(R.id.id_leftArrow);
        rightArrow=(ImageView)findViewById(R.id.id_rightArrow);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        ImageView back =(ImageView)findViewById(R.id.id_back);

        back.setOnClickListener(new BackClickListener());
        // total count shown with two digits
        String totalText;
// Example: total 7 gives "07" and total 12 gives "12"; every listener below repeats this padding.
if(total>9) {
    totalText = "" + total;
}
else
totalText="0"+total;
        // Positions 1 to 9 get a leading zero; for example position 3 of 12 shows "Remote 03" and
        // "Test TV Remote (03/12)", while position 10 shows "Remote 10".
        if(position >9) {

            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + position);
            testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (" + position+"/"+totalText+")");

        }
        else {

            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + position);
            testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0" + position+"/"+totalText+")");

        }


        try {
            // The AC-only text is shown only when the type is AC in any letter case; a missing
            // "type" extra throws here and is caught, leaving that view as the layout defines it.
            if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                acText.setVisibility(View.VISIBLE);
        } else {
         acText.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }




        // The test area reacts on touch-down rather than on click; see TestTouchListener.
        testPowerLayout.setOnTouchListener(new TestTouchListener());
        // With a single candidate, or none if the load failed, there is nothing to step forward
        // to; for example total 1 makes position == total at start.
        if(position ==total || total==0)
        {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(0.5f);
        }
       else
        {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1f);
        }

        yesButton.setOnClickListener(new YesDialogListener());
        noButton.setOnClickListener(new NoDialogListener());
        leftArrow.setOnClickListener(new PreviousButtonListener());
        // setOnClickListener makes a view clickable, so the left arrow is disabled only after its
        // listener is attached. PreviousButtonListener also refuses to go below position 1 on its
        // own.
        leftArrow.setClickable(false);
        leftArrow.setAlpha(0.5f);

        rightArrow.setOnClickListener(new NextButtonListener());
        // Every setText on the test button below triggers this watcher.
        testButton.addTextChangedListener(new ButtonStateWatcher(NewRemoteMatchActivity.this));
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
        // For the storage flow, both files must still exist on external storage: the unzipped
        // remote, whose path joins the "folder" and "remote" extras with no separator, and
        // Remotes/ac.zip. Each missing file triggers RemoteFileHelper.restartApp. The assets flow
        // only logs its source.
        super.onResume();

        if(getIntent().hasExtra("data")) {
            Log.e("from", "Asstes");

        }
        else {
            Log.e("from", "Storage");

            File rootDirectory = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + getIntent().getStringExtra("folder") + getIntent().getStringExtra("remote"));

            if (!rootDirectory.exists()) {
                RemoteFileHelper.restartApp(NewRemoteMatchActivity.this);

            }
            File rootDirectory1 = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac" + ".zip");
            if (!rootDirectory1.exists()) {
                RemoteFileHelper.restartApp(NewRemoteMatchActivity.this);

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


    /**
     * The back icon takes the same path as the system back button.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            onBackPressed();

        }
    }

    /**
     * Closes the panel after a rejected candidate and clears busy. Labels are refreshed with the
     * current position, which TestTouchListener has already moved past the tested candidate unless
     * it was the last one. When the rejected candidate was the last (index == total-1), for
     * example the 5th of 5, the user sees a toast and the position wraps to 1.
     */
    class NoDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String totalText;
            if(total >9) {
                totalText = "" + total;
            }
            else
                totalText="0"+total;


            if(position >9) {

                powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + position);
                testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (" + position+"/"+totalText+")");

            }
            else {

                powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + position);
                testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0" + position+"/"+totalText+")");

            }

            dialogLayout.startAnimation(downAnimation);
            dialogLayout.setVisibility(View.GONE);
            busy = false;
            // index rather than position decides the wrap, because testing the last candidate
            // leaves position equal to total instead of moving it forward.
            if(index==total-1) {
                Toast.makeText(NewRemoteMatchActivity.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();
                position=1;
                if(total >9) {
                    totalText = "" + total;
                }
                else
                    totalText="0"+total;
                if(position >9) {

                    powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + position);
                    testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (" + position+"/"+totalText+")");

                }
                else {
                    powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + position);
                    testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0" + position+"/"+totalText+")");

                }

            }
        }
    }

    /**
     * Accepts the tested candidate. For each known type (case-insensitive), it starts
     * PairedActivity with index, the remote, remote_name, folder and type extras, and a devicename
     * made of remote_name plus a type suffix, for example " Set-Top-Box" for STB.
     * "data"="fromassets" is passed only when this screen came from assets, so the next screen
     * reads the same source.
     */
    class YesDialogListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent i=null;

            if(getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                i = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
                i.putExtra("index", index);

                i.putExtra("remote", getIntent().getStringExtra("remote"));
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                i.putExtra("folder", getIntent().getStringExtra("folder"));
                i.putExtra("devicename", getIntent().getStringExtra("remote_name")+" AC");
                i.putExtra("type", getIntent().getStringExtra("type"));
                if (getIntent().hasExtra("data"))
                    i.putExtra("data", "fromassets");

            }
            else if(getIntent().getStringExtra("type").equalsIgnoreCase("AV Receiver")) {
                i = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
                i.putExtra("index", index);

                i.putExtra("remote", getIntent().getStringExtra("remote"));
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                i.putExtra("folder", getIntent().getStringExtra("folder"));
                i.putExtra("devicename", getIntent().getStringExtra("remote_name")+" AV Receiver");
                i.putExtra("type", getIntent().getStringExtra("type"));
                if (getIntent().hasExtra("data"))
                    i.putExtra("data", "fromassets");
            }
            else if(getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                i = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
                i.putExtra("index", index);

                i.putExtra("remote", getIntent().getStringExtra("remote"));
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                i.putExtra("folder", getIntent().getStringExtra("folder"));
                i.putExtra("devicename", getIntent().getStringExtra("remote_name")+" Camera");
                i.putExtra("type", getIntent().getStringExtra("type"));
                if (getIntent().hasExtra("data"))
                    i.putExtra("data", "fromassets");
            }
            else if(getIntent().getStringExtra("type").equalsIgnoreCase("DVD")) {
                i = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
                i.putExtra("index", index);

                i.putExtra("remote", getIntent().getStringExtra("remote"));
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                i.putExtra("folder", getIntent().getStringExtra("folder"));
                i.putExtra("devicename", getIntent().getStringExtra("remote_name")+" DVD");
                i.putExtra("type", getIntent().getStringExtra("type"));
                if (getIntent().hasExtra("data"))
                    i.putExtra("data", "fromassets");

            }
            else if(getIntent().getStringExtra("type").equalsIgnoreCase("STB")) {
                i = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
                i.putExtra("index", index);

                i.putExtra("remote", getIntent().getStringExtra("remote"));
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                i.putExtra("folder", getIntent().getStringExtra("folder"));
                i.putExtra("devicename", getIntent().getStringExtra("remote_name")+" Set-Top-Box");
                i.putExtra("type", getIntent().getStringExtra("type"));
                if (getIntent().hasExtra("data"))
                    i.putExtra("data", "fromassets");
            }
            else if(getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                i = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
                i.putExtra("index", index);
                i.putExtra("devicename", getIntent().getStringExtra("remote_name")+" Projector");

                i.putExtra("remote", getIntent().getStringExtra("remote"));
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                i.putExtra("type", getIntent().getStringExtra("type"));
                i.putExtra("folder", getIntent().getStringExtra("folder"));
                if (getIntent().hasExtra("data"))
                    i.putExtra("data", "fromassets");
            }
            else if(getIntent().getStringExtra("type").equalsIgnoreCase("TV")) {
                i = new Intent(NewRemoteMatchActivity.this, PairedActivity.class);
                i.putExtra("index", index);
                i.putExtra("devicename", getIntent().getStringExtra("remote_name")+" TV");

                i.putExtra("remote", getIntent().getStringExtra("remote"));
                i.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                i.putExtra("type", getIntent().getStringExtra("type"));
                i.putExtra("folder", getIntent().getStringExtra("folder"));
                if (getIntent().hasExtra("data"))
                    i.putExtra("data", "fromassets");
            }
            else
            {

                // For an unlisted type nothing starts, and the panel stays open with busy still
                // true.
                return;
            }

            startActivity(i);


            dialogLayout.startAnimation(downAnimation);
            dialogLayout.setVisibility(View.GONE);
            busy=false;
            // position goes back to the accepted candidate's 1-based number, since the test had
            // already advanced it; the labels are not redrawn here.
            position=index+1;
        }
    }



    /**
     * Ignored while the yes/no panel is up. It advances at most to total and redraws the two
     * labels with the padded numbers.
     */
    class NextButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!busy) {
                if (position < total) {
                    position = position + 1;
                    String totalText;
                    if(total >9) {
                        totalText = "" + total;
                    }
                    else
                        totalText="0"+total;

                    if(position >9) {

                        powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + position);
                        testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (" + position+"/"+totalText+")");

                    }
                    else {
                        powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + position);
                        testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0" + position+"/"+totalText+")");

                    }
                }
            }
        }
    }

    /**
     * Ignored while the yes/no panel is up. It steps back but never below 1 and redraws the labels
     * the same way.
     */
    class PreviousButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!busy) {
                if(position!=1) {
                    position=position - 1;
                    String totalText;
                    if(total >9) {
                        totalText = "" + total;
                    }
                    else
                        totalText="0"+total;
                    if(position >9) {

                        powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + position);
                        testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (" + position+"/"+totalText+")");

                    }
                    else {
                        powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + position);
                        testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0" + position+"/"+totalText+")");

                    }
                }

            }

        }


    }

    /**
     * Acts only on touch-down and only when not busy. Returning true consumes every event,
     * including the later touch-up. Both branches load the entry at position-1 for both the array
     * index and the member key (position 3 reads array[2]["2"]), record it in index, send its code
     * and open the yes/no panel. They differ only in that a candidate other than the last also
     * advances position.
     */
    class TestTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!busy) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String totalText;
                    if(total >9) {
                        totalText = "" + total;
                    }
                    else
                        totalText="0"+total;

                    // The labels are drawn before position can advance, so the panel's question
                    // names the candidate actually sent.
                    if(position >9) {

                        powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + position);
                        testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (" + position+"/"+totalText+")");

                    }
                    else {

                        powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + position);
                        testButton.setText("Test "+getIntent().getStringExtra("type")+" Remote (0" + position+"/"+totalText+")");

                    }
                    // Gives a 100 ms vibration as feedback for each test press.
                    vibrator.vibrate(100);
                    if (position == total) {
                        busy = true;
                        dialogText.setText(powerText.getText().toString() + " is working for your " + getIntent().getStringExtra("type") + " ?");
                        dialogLayout.startAnimation(upAnimation);
                        dialogLayout.setVisibility(View.VISIBLE);
                        if(getIntent().hasExtra("data")) {
                            loadRemoteFromAssets(getIntent().getStringExtra("remote"), position - 1, position - 1);
                        }
                        else
                        {
                            loadRemoteFromStorage(getIntent().getStringExtra("remote"), position - 1, position - 1);

                        }

                        index=position-1;
                        try {
                            // For AC, the "Power Off" code is sent: as space-separated raw timings
                            // when the entry has a "raw" key, otherwise as frequency-and-timings
                            // text, which may be Pronto. Other types send "power", as a protocol
                            // command number when the entry has a "type" key, otherwise as timing
                            // text.
                            if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                                if (remoteData.has("raw"))
                                    sendRawTimings(remoteData.getString("Power Off"));
                                else
                                    sendFrequencyAndTimings(remoteData.getString("Power Off"));
                            } else {
                                if (remoteData.has("type"))
                                    sendIrSignal(remoteData.getInt("power"));
                                else
                                    sendFrequencyAndTimings(remoteData.getString("power"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        if(getIntent().hasExtra("data")) {
                            loadRemoteFromAssets(getIntent().getStringExtra("remote"), position - 1, position - 1);
                        }
                        else
                        {
                            loadRemoteFromStorage(getIntent().getStringExtra("remote"), position - 1, position - 1);

                        }

                        index=position-1;
                        try {
                            if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                                if (remoteData.has("raw"))
                                    sendRawTimings(remoteData.getString("Power Off"));
                                else
                                    sendFrequencyAndTimings(remoteData.getString("Power Off"));
                            } else {
                                if (remoteData.has("type"))
                                    sendIrSignal(remoteData.getInt("power"));
                                else
                                    sendFrequencyAndTimings(remoteData.getString("power"));
                            }
                            // Reached only if reading the code from remoteData did not throw, so a
                            // missing key leaves position on the same candidate.
                            position = position + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    // The panel and busy flag are set for every test, so nothing else can be
                    // pressed until Yes or No is chosen.
                    busy = true;
                    dialogText.setText(powerText.getText().toString() + " is working for your " + getIntent().getStringExtra("type") + " ?");
                    dialogLayout.startAnimation(upAnimation);
                    dialogLayout.setVisibility(View.VISIBLE);

                }
            }
            return true;
        }
    }

}
