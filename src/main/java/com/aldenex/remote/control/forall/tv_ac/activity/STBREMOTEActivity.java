/*
 * Drives a set-top-box remote screen from a JSON key map loaded through the "file" extra. onCreate
 * hides the buttons the map leaves out, and the tap handlers use each view's tag as a key and send
 * the stored code through one IrTransmitter. A map with a "type" key holds integer command
 * indices, which sendIrCodeByIndex encodes as RC5, RC6 or NEC. Without "type", the values are raw
 * strings that sendRawCode parses as a frequency followed by a pulse pattern, converting Pronto
 * text first. The transmitter is configured in onCreate, started on every resume and stopped in
 * onDestroy, and the extra button opens a dialog listing the comma-separated names under "extra".
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peel.remote.universal.control.R;

import com.aldenex.remote.control.forall.tv_ac.RemoteHelper;
import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

import irlib.codes.protocol.signal.IrSignal;
import irlib.infrared.core.IrTransmitter;
import irlib.infrared.core.pattern.CycleData;
import irlib.infrared.core.pattern.IrEncoder;
import irlib.infrared.core.pattern.PulseUnit;
import irlib.infrared.core.transmit.IrConfig;
import irlib.infrared.core.transmit.IrTransmission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class STBREMOTEActivity extends Activity {

    TextView headerText;
    ImageView powerButton, muteButton, menuButton, extraButton;
    RelativeLayout arrowLayout;
    RemoteHelper helper;
    IrEncoder irEncoder;
    int index;
    /**
     * Key map for this remote. It stays null if loading fails, and then every handler hits a
     * NullPointerException that its catch only prints, so taps send nothing.
     */
    JSONObject remoteConfig = null;
    Button backButton;
    LinearLayout extraButtonLayout;
    Button indexButton;
    Vibrator vibrator;
    private IrTransmitter irSender;
    String remoteId;
    /**
     * Holds the last signal built by sendIrCodeByIndex; each send overwrites it.
     */
    IrSignal irSignal;
    boolean pressed = false;
    boolean holding = false;
    Boolean powerOn = false;
    ArrayList<RemoteKey> remoteKeys = new ArrayList<>();

    /**
     * Fills remoteConfig through RemoteFileHelper.loadFavourite; on failure it only prints the
     * trace and leaves the field as it was.
     */
    private void loadRemoteConfig(String file) {
        try {
            remoteConfig = RemoteFileHelper.loadFavourite(STBREMOTEActivity.this, file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a dialog with no title and a transparent window background, holding a grid of the
     * extra key names parsed from the map.
     */
    public void showExtraDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.extra_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        GridView gridView = (GridView) dialog.findViewById(R.id.gridview);

        ArrayList<String> keys = new ArrayList<>();
        // With a missing or empty "extra", or a null map, the list stays empty and the dialog
        // shows an empty grid.
        try {
            if (remoteConfig.has("extra")) {
                String extra = remoteConfig.getString("extra");
                if (!extra.equalsIgnoreCase("")) {
                    // Examples: "Guide,Info,Exit" gives three cells and "Guide" gives one. "Guide,
                    // Info" keeps the leading space in " Info", because split does not trim. A
                    // trailing comma adds no empty cell, because String.split drops trailing empty
                    // strings.
                    if (extra.contains(",")) {
                        String[] array = extra.split(",");
                        keys.clear();
                        Collections.addAll(keys, array);
                    } else {
                        keys.clear();
                        keys.add(extra);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gridView.setAdapter(new ExtraKeysAdapter(keys));
        dialog.show();
    }

    /**
     * Encodes a command index using the protocol named by the map's "type", compared without
     * regard to case. "rc5" and "rc6" take their carrier from "freq", and any other value falls
     * through to NEC. A missing "freq" makes getInt throw, so nothing is sent and the trace is
     * printed.
     */
    public void sendIrCodeByIndex(int index) {
        try {
            if (remoteConfig.getString("type").equalsIgnoreCase("rc5")) {
                irSignal = IrSignal.Rc5Signal.create(remoteConfig.getInt("freq"), index);
                irSender.transmit(irEncoder.createTransmission(new CycleData(PulseUnit.Cycles, irSignal.frequency, irSignal.pattern)));
            } else if (remoteConfig.getString("type").equalsIgnoreCase("rc6")) {
                irSignal = IrSignal.Rc6Signal.create(remoteConfig.getInt("freq"), index);
                irSender.transmit(irEncoder.createTransmission(new CycleData(PulseUnit.Cycles, irSignal.frequency, irSignal.pattern)));
            } else {
                irSignal = IrSignal.NecSignal.create(32, index);
                irSender.transmit(irEncoder.createTransmission(new CycleData(PulseUnit.Cycles, irSignal.frequency, irSignal.pattern)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses a raw code string and transmits it. A string starting with "0000 ", space included,
     * is treated as Pronto and converted to the comma form first.
     */
    public void sendRawCode(String raw) {
        try {
            String[] data;
            if (raw.startsWith("0000 ")) {
                data = RemoteFileHelper.prontoToRaw(raw).split(",");
            } else {
                data = raw.split(",");
            }
            // First value is the carrier frequency, the rest is the pulse pattern
            List<String> codesList = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                if (i != 0) {
                    codesList.add(data[i]);
                }
            }
            // Example: "38000,100,50,100" gives frequency 38000 and codes {100, 50, 100}.
            int frequency = Integer.parseInt(data[0]);
            String[] array = codesList.toArray(new String[codesList.size()]);
            int[] codes = new int[array.length];
            // parseInt does not trim, so "100, 50" fails on " 50", and an empty raw string fails
            // on data[0]; in both cases the NumberFormatException is caught and nothing is sent.
            for (int i = 0; i < array.length; i++) {
                codes[i] = Integer.parseInt(array[i]);
            }
            irSender.transmit(irEncoder.createTransmission(new CycleData(PulseUnit.Cycles, frequency, codes)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Handler for a key with a back fallback, where the view's tag names the map key. An absent
     * key does nothing and a non-empty value is sent. An empty value falls back to the map's
     * "back" code, and if that is empty too, nothing is sent.
     */
    public void back(View view) {
        try {
            if (!remoteConfig.has(view.getTag().toString())) {
                return;
            }
            // Android's getString turns numbers into text, so in an indexed map a value of 0 reads
            // as "0", counts as non-empty and is sent as index 0; only an empty string leads to
            // the "back" fallback.
            if (!remoteConfig.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                // Vibrates for 100 ms before each send as tap feedback.
                vibrator.vibrate(100);
                if (remoteConfig.has("type")) {
                    sendIrCodeByIndex(remoteConfig.getInt(view.getTag().toString()));
                } else {
                    sendRawCode(remoteConfig.getString(view.getTag().toString()));
                }
            } else {
                // If the map has no "back" key, getString throws a JSONException, which the catch
                // below prints.
                if (remoteConfig.getString("back").equalsIgnoreCase("")) {
                    return;
                }
                vibrator.vibrate(100);
                if (remoteConfig.has("type")) {
                    sendIrCodeByIndex(remoteConfig.getInt("back"));
                } else {
                    sendRawCode(remoteConfig.getString("back"));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also finishes the activity held in PairedActivity.currentInstance when it is set, so one
     * back press closes that screen together with this one.
     */
    @Override
    public void onBackPressed() {
        if (PairedActivity.currentInstance != null) {
            PairedActivity.currentInstance.finish();
        }
        super.onBackPressed();
    }


    /**
     * General key handler that works like back but has no fallback: a key that is missing or empty
     * in the map sends nothing and gives no vibration.
     */
    public void onClick(View view) {
        try {

            if (!remoteConfig.has(view.getTag().toString())) {
                return;
            }
            if (!remoteConfig.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                vibrator.vibrate(100);
                if (remoteConfig.has("type")) {
                    sendIrCodeByIndex(remoteConfig.getInt(view.getTag().toString()));
                } else {
                    sendRawCode(remoteConfig.getString(view.getTag().toString()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_stbremote);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        headerText = findViewById(R.id.id_header);
        powerButton = findViewById(R.id.powerOnOff);
        menuButton = findViewById(R.id.menu_full);
        muteButton = findViewById(R.id.id_mute);
        extraButton = findViewById(R.id.id_extra);
        arrowLayout = findViewById(R.id.arrow_control);
        extraButtonLayout = findViewById(R.id.id_extra_button);
        backButton = findViewById(R.id.id_back_btn);
        indexButton = findViewById(R.id.id_index);
        helper = new RemoteHelper(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The encoder is built from the same detected config that the transmitter is set up with,
        // and every send in this class goes through both.
        irSender = new IrTransmitter(getApplication());
        IrConfig config = irSender.detectConfig();
        irSender.setup(config);
        irEncoder = new IrEncoder(config);

        // The bundle is only logged here. Example: Company "Acme", remote "stb1" and index 3 give
        // content_type "Acme==stb1" and Company "Acme___stb1==>3".
        Bundle bundle = new Bundle();
        bundle.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        bundle.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.e("STB_Remote_Data", "params_for_tvremote" + bundle);
        headerText.setText(getIntent().getStringExtra("remote_name"));
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        headerText.setTypeface(typeface);
        TextView b1 = findViewById(R.id.b1);
        TextView b2 = findViewById(R.id.b2);
        TextView ok = findViewById(R.id.Ok);
        b1.setTypeface(typeface);
        b2.setTypeface(typeface);
        ok.setTypeface(typeface);

        index = getIntent().getIntExtra("index", 0);
        remoteId = getIntent().getStringExtra("remote");
        findViewById(R.id.id_back).setOnClickListener(new StbBackClickListener());
        // Loaded after the views are bound, because the checks below hide those views according to
        // this map.
        loadRemoteConfig(getIntent().getStringExtra("file"));

        try {
            // "type" decides how values are read: indexed maps hold ints where 0 means no code,
            // and raw maps hold strings where "" means no code. Any exception, such as a missing
            // color key or a value getInt cannot read, jumps to the catch and skips the remaining
            // checks.
            if (remoteConfig.has("type")) {
                if (!remoteConfig.has("mute")) {
                    muteButton.setVisibility(View.GONE);
                } else if (remoteConfig.getInt("mute") == 0) {
                    muteButton.setVisibility(View.GONE);
                }
                if (!remoteConfig.has("menu")) {
                    menuButton.setVisibility(View.GONE);
                } else if (remoteConfig.getInt("menu") == 0) {
                    menuButton.setVisibility(View.GONE);
                }
                if (!remoteConfig.has("extra")) {
                    extraButton.setVisibility(View.GONE);
                } else if (remoteConfig.getString("extra").equalsIgnoreCase("")) {
                    extraButton.setVisibility(View.GONE);
                }
                // The arrow pad is hidden when any direction that is present is 0; a missing
                // direction leaves it shown.
                if (remoteConfig.has("up")) {
                    if (remoteConfig.getInt("up") == 0) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                if (remoteConfig.has("down")) {
                    if (remoteConfig.getInt("down") == 0) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                if (remoteConfig.has("left")) {
                    if (remoteConfig.getInt("left") == 0) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                if (remoteConfig.has("right")) {
                    if (remoteConfig.getInt("right") == 0) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                // The back button is hidden when there is no "raw" key. With "raw" present, it is
                // hidden only when "exit" is 0 and "back" is missing or 0. INVISIBLE rather than
                // GONE keeps its slot in the layout.
                if (!remoteConfig.has("raw")) {
                    backButton.setVisibility(View.INVISIBLE);
                } else if (remoteConfig.has("exit")) {
                    if (remoteConfig.getInt("exit") == 0) {
                        if (!remoteConfig.has("back")) {
                            backButton.setVisibility(View.INVISIBLE);
                        } else if (remoteConfig.getInt("back") == 0) {
                            backButton.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // The index button also keeps its space through INVISIBLE, and clickable is
                // cleared as well.
                if (!remoteConfig.has("index")) {
                    indexButton.setVisibility(View.INVISIBLE);
                    indexButton.setClickable(false);
                } else if (remoteConfig.getInt("index") == 0) {
                    indexButton.setVisibility(View.INVISIBLE);
                    indexButton.setClickable(false);
                }
                // The colored key row is hidden if any one of the four keys is 0. A missing color
                // key makes getInt throw; this is the last check, so nothing else is skipped.
                if (remoteConfig.getInt("blue") == 0 || remoteConfig.getInt("red") == 0 || remoteConfig.getInt("green") == 0 || remoteConfig.getInt("yellow") == 0) {
                    extraButtonLayout.setVisibility(View.GONE);
                }
            } else {
                // Raw maps follow the same rules, with an empty string in place of 0.
                if (!remoteConfig.has("mute")) {
                    muteButton.setVisibility(View.GONE);
                } else if (remoteConfig.getString("mute").equalsIgnoreCase("")) {
                    muteButton.setVisibility(View.GONE);
                }
                if (!remoteConfig.has("menu")) {
                    menuButton.setVisibility(View.GONE);
                } else if (remoteConfig.getString("menu").equalsIgnoreCase("")) {
                    menuButton.setVisibility(View.GONE);
                }
                if (!remoteConfig.has("extra")) {
                    extraButton.setVisibility(View.GONE);
                } else if (remoteConfig.getString("extra").equalsIgnoreCase("")) {
                    extraButton.setVisibility(View.GONE);
                }
                if (remoteConfig.has("up")) {
                    if (remoteConfig.getString("up").equalsIgnoreCase("")) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                if (remoteConfig.has("down")) {
                    if (remoteConfig.getString("down").equalsIgnoreCase("")) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                if (remoteConfig.has("left")) {
                    if (remoteConfig.getString("left").equalsIgnoreCase("")) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                if (remoteConfig.has("right")) {
                    if (remoteConfig.getString("right").equalsIgnoreCase("")) {
                        arrowLayout.setVisibility(View.GONE);
                    }
                }
                if (!remoteConfig.has("raw")) {
                    backButton.setVisibility(View.INVISIBLE);
                } else if (remoteConfig.has("exit")) {
                    if (remoteConfig.getString("exit").equalsIgnoreCase("")) {
                        if (!remoteConfig.has("back")) {
                            backButton.setVisibility(View.INVISIBLE);
                        } else if (remoteConfig.getString("back").equalsIgnoreCase("")) {
                            backButton.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (!remoteConfig.has("index")) {
                    indexButton.setVisibility(View.INVISIBLE);
                    indexButton.setClickable(false);
                } else if (remoteConfig.getString("index").equalsIgnoreCase("")) {
                    indexButton.setVisibility(View.INVISIBLE);
                    indexButton.setClickable(false);
                }
                // getString throws on a missing color key in the same way, ending the checks at
                // this point.
                if (remoteConfig.getString("blue").equalsIgnoreCase("") || remoteConfig.getString("red").equalsIgnoreCase("") || remoteConfig.getString("green").equalsIgnoreCase("") || remoteConfig.getString("yellow").equalsIgnoreCase("")) {
                    extraButtonLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also reached with a null config: the NullPointerException ends the checks above and is
        // caught there, so every button stays shown and does nothing.
        extraButton.setOnClickListener(new ExtraButtonListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the transmitter that onResume started. onPause does not stop it, so it stays
        // started while the screen is in the background until the activity is destroyed.
        if (irSender != null) irSender.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after the setup in onCreate.
        if (irSender != null) irSender.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class ExtraButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            showExtraDialog();
        }
    }

    class StbBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            onBackPressed();
        }
    }

    /**
     * Grid adapter for the extra dialog; each cell shows one key name from the list it was built
     * with.
     */
    public class ExtraKeysAdapter extends BaseAdapter {

        ArrayList<String> keys;
        /**
         * Reference to the outer activity, reachable from code that is handed this adapter.
         */
        STBREMOTEActivity stbActivity = STBREMOTEActivity.this;

        public ExtraKeysAdapter(ArrayList<String> keys) {
            this.keys = keys;
        }

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, because the list has no stable ids.
            return 0;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // Recycles rows: a new row is inflated and its holder stored in the tag, while a
            // reused row gets its holder back from the tag, so the label lookup runs once per row.
            ExtraKeyHolder holder = null;
            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.extra_grid_item, parent, false);
                holder = new ExtraKeyHolder(row);
                row.setTag(holder);
            } else {
                holder = (ExtraKeyHolder) row.getTag();
            }
            holder.label.setText(keys.get(position));
            // A fresh RemoteKeyClickListener with this adapter and holder is attached on every
            // bind. It replaces the one left on a recycled row, so a click goes with the label now
            // shown.
            holder.label.setOnClickListener(new RemoteKeyClickListener(this, holder));
            return row;
        }

        /**
         * Caches the label view of one grid row.
         */
        class ExtraKeyHolder {
            TextView label;

            public ExtraKeyHolder(View row) {
                label = (TextView) row.findViewById(R.id.txt_name);
            }
        }
    }

}
