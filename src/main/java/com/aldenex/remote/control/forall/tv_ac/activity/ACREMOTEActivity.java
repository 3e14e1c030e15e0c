/*
 * Drives an air-conditioner remote screen that turns button presses into infrared transmissions,
 * using a command table loaded from a stored remote file. The keys in that table decide every
 * path. If it has both "raw" and "type", fan, mode and swing presses cycle through option lists
 * built at load time, temperature presses look up "Temp N", and everything is sent by
 * transmitTimings. Otherwise presses build command names that sendCommand looks up and hands to
 * transmitSignal. Shared fields hold indices, the set point and the parts of composite keys, so
 * each press depends on earlier ones. onCreate loads the table before the buttons are wired,
 * onResume starts the transmitter and onDestroy stops it.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peel.remote.universal.control.R;
import com.aldenex.remote.control.forall.tv_ac.RemoteHelper;
import com.aldenex.remote.control.forall.tv_ac.RemoteKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Four table formats are told apart by which keys are present: "raw" with "type" (option lists and
 * "Temp N" keys), "raw" alone (named step commands such as "Temp Up"), "json" without "raw"
 * (composite keys such as "C26F1"), and neither (named commands such as "Cool Temp 24"). Fan,
 * Mode, Swing, TempDown and TempUp all branch on these keys.
 */
public class ACREMOTEActivity extends Activity {
    /**
     * In list format this is an index into fanOptions. In the other formats it is a step counter
     * that runs 1 to 4 and is reset to 0 after step 4.
     */
    private int fanIndex = 0;
    /**
     * In list format this is an index into modeOptions. Otherwise it is a step counter whose last
     * step is 3, 2 or 5, depending on the format, before it resets to 0.
     */
    private int modeIndex = 0;
    /**
     * In list format this is an index into swingOptions. Otherwise it is a two-step counter.
     */
    private int swingIndex = 0;
    /**
     * Set point that the temperature buttons move, starting at 26. List format clamps it to
     * minTemp..maxTemp; the other formats keep it within 18..30.
     */
    private int temperature = 26;
    /**
     * Table loaded in onCreate. While it is null, Fan, Mode, Swing and both temperature methods
     * return without doing anything, and sendCommand skips every name.
     */
    JSONObject remoteData = null;
    boolean loaded = false;
    /**
     * Fan suffix of the json-format composite key. The key is built as modePrefix +
     * temperatureCode + fanCode, so "C" + 26 + "F1" gives "C26F1".
     */
    String fanCode = "F1";
    ArrayList<String> fanOptions = new ArrayList<>();
    Boolean ready;
    /**
     * Carrier in Hz for transmitTimings, which means list-format codes. The raw path of
     * transmitSignal uses 38000, and the remaining path reads the frequency from the code string
     * itself.
     */
    private int carrierFrequency = 40000;
    boolean active = false;
    /**
     * Upper bound for list-format temperature only. loadRemoteData overwrites it from "max Temp".
     */
    int maxTemp = 30;
    /**
     * Lower bound for list-format temperature only. loadRemoteData overwrites it from "min Temp".
     */
    int minTemp = 18;
    /**
     * Mode part of the json composite key. Mode sets it to "C" or "H".
     */
    String modePrefix = "C";
    /**
     * Filled by loadRemoteData with the names of the modes that have a non-empty code, in the
     * fixed order Cool, Heat, Auto. Each name is both the JSON key of its timing string and the
     * label shown on screen.
     */
    ArrayList<String> modeOptions = new ArrayList<>();
    String remoteId;
    int remoteIndex;
    ArrayList<RemoteKey> remoteEntries = new ArrayList<>();
    /**
     * Filled by loadRemoteData in the order swing auto, up, middle, down. Like the other lists,
     * each entry doubles as the lookup key for its code.
     */
    ArrayList<String> swingOptions = new ArrayList<>();
    /**
     * Temperature part of the json composite key. Only json-format temperature presses change it,
     * so Fan and Mode presses resend with the last temperature that was sent.
     */
    int temperatureCode = 26;
    /**
     * Transmitter used by every send path. onCreate configures it, onResume starts it and
     * onDestroy stops it.
     */
    private irlib.infrared.core.IrTransmitter irManager;
    /**
     * Builds transmissions from cycle-count patterns for the non-raw path of transmitSignal. It
     * uses the same configuration as irManager.
     */
    irlib.infrared.core.pattern.IrEncoder irEncoder;
    SharedPreferences prefs;
    RemoteHelper remoteHelper;
    Vibrator vibrator;
    boolean powerOn;

    TextView headerView;
    LinearLayout offLayout, speedButton, swingButton;
    TextView modeButton;
    ImageView powerButton, tempDownButton, tempUpButton;
    TextView speedView;
    TextView modeView, swingView;
    TextView temperatureView;
    /**
     * Forwards a click on the back view to onBackPressed, so the on-screen back button gets the
     * same handling as the system back key.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View view) {
            ACREMOTEActivity.this.onBackPressed();
        }
    }

    /**
     * Loads the table named by str through RemoteFileHelper.loadFavourite. For list-format tables
     * it also reads the temperature bounds and builds the three option lists. A key counts as
     * available when its string is non-empty. getInt and getString throw on a missing key, and the
     * catch then abandons the rest of the filling. For example, if "swing up" is missing, the fan
     * options and possibly "swing auto" are kept, but the remaining swing options and all mode
     * options are not added.
     */
    private void loadRemoteData(String str) {
        try {
            this.remoteData = RemoteFileHelper.loadFavourite(this, str);
            // Only list-format tables get option lists. For any other format remoteData is still
            // kept, and the lists stay empty.
            if (this.remoteData != null && this.remoteData.has("raw") && this.remoteData.has("type")) {
                // Read first, so a table without "min Temp" or "max Temp" leaves all three lists
                // empty.
                this.minTemp = this.remoteData.getInt("min Temp");
                this.maxTemp = this.remoteData.getInt("max Temp");
                if (!this.remoteData.getString("Fan Auto").equalsIgnoreCase("")) {
                    this.fanOptions.add("Fan Auto");
                }
                if (!this.remoteData.getString("Fan Low").equalsIgnoreCase("")) {
                    this.fanOptions.add("Fan Low");
                }
                if (!this.remoteData.getString("Fan Medium").equalsIgnoreCase("")) {
                    this.fanOptions.add("Fan Medium");
                }
                if (!this.remoteData.getString("Fan High").equalsIgnoreCase("")) {
                    this.fanOptions.add("Fan High");
                }
                if (!this.remoteData.getString("swing auto").equalsIgnoreCase("")) {
                    this.swingOptions.add("swing auto");
                }
                if (!this.remoteData.getString("swing up").equalsIgnoreCase("")) {
                    this.swingOptions.add("swing up");
                }
                if (!this.remoteData.getString("swing middle").equalsIgnoreCase("")) {
                    this.swingOptions.add("swing middle");
                }
                if (!this.remoteData.getString("swing down").equalsIgnoreCase("")) {
                    this.swingOptions.add("swing down");
                }
                if (!this.remoteData.getString("Cool").equalsIgnoreCase("")) {
                    this.modeOptions.add("Cool");
                }
                if (!this.remoteData.getString("Heat").equalsIgnoreCase("")) {
                    this.modeOptions.add("Heat");
                }
                if (!this.remoteData.getString("Auto").equalsIgnoreCase("")) {
                    this.modeOptions.add("Auto");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the fan setting by one step per press, sends the matching code, and updates
     * speedView.
     */
    public void Fan(View view) {
        try {
            if (this.remoteData != null) {
                // Every format except the list format uses a fixed step counter. Each branch
                // returns after steps 1 to 3, and only step 4 falls through to the reset below.
                // The cycle therefore runs Low, Medium, High, Auto, then Low again.
                if (!this.remoteData.has("raw") || !this.remoteData.has("type")) {
                    // Raw table without "type": the named commands "Fan Low", "Fan Medium" and so
                    // on go through sendCommand to the raw path of transmitSignal.
                    if (this.remoteData.has("raw") && !this.remoteData.has("type")) {
                        this.fanIndex++;
                        if (this.fanIndex == 1) {
                            fanLow();
                            this.speedView.setText("Fan Low");
                        }
                        if (this.fanIndex == 2) {
                            fanMedium();
                            this.speedView.setText("Fan Medium");
                        }
                        if (this.fanIndex == 3) {
                            fanHigh();
                            this.speedView.setText("Fan High");
                        }
                        if (this.fanIndex == 4) {
                            fanAuto();
                            this.speedView.setText("Fan Auto");
                        } else {
                            return;
                        }
                    } else if (this.remoteData.has("json")) {
                        // json table: only fanCode changes, and the key is rebuilt from the
                        // current mode prefix and temperature. The second press at 24 degrees in
                        // Cool sends "C24F2". If the table lacks that key, sendCommand sends
                        // nothing, but the label still changes.
                        this.fanIndex++;
                        if (this.fanIndex == 1) {
                            this.fanCode = "F1";
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.speedView.setText("Fan Low");
                        }
                        if (this.fanIndex == 2) {
                            this.fanCode = "F2";
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.speedView.setText("Fan Medium");
                        }
                        if (this.fanIndex == 3) {
                            this.fanCode = "F3";
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.speedView.setText("Fan High");
                        }
                        if (this.fanIndex == 4) {
                            this.fanCode = "F4";
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.speedView.setText("Fan Auto");
                        } else {
                            return;
                        }
                    } else {
                        // Table with neither key: the same named fan commands as the raw branch,
                        // sent through the non-raw path of transmitSignal.
                        this.fanIndex++;
                        if (this.fanIndex == 1) {
                            fanLow();
                            this.speedView.setText("Fan Low");
                        }
                        if (this.fanIndex == 2) {
                            fanMedium();
                            this.speedView.setText("Fan Medium");
                        }
                        if (this.fanIndex == 3) {
                            fanHigh();
                            this.speedView.setText("Fan High");
                        }
                        if (this.fanIndex == 4) {
                            fanAuto();
                            this.speedView.setText("Fan Auto");
                        } else {
                            return;
                        }
                    }
                    // Reached only after step 4, so the next press starts again at step 1.
                    this.fanIndex = 0;
                } else if (this.fanOptions.size() > this.fanIndex + 1) {
                    this.fanIndex++;
                    // The option name is both the JSON key of the timing string and the text shown
                    // in speedView.
                    transmitTimings(this.remoteData.getString(this.fanOptions.get(this.fanIndex)));
                    this.speedView.setText(this.fanOptions.get(this.fanIndex));
                } else {
                    this.fanIndex = 0;
                    transmitTimings(this.remoteData.getString(this.fanOptions.get(this.fanIndex)));
                    this.speedView.setText(this.fanOptions.get(this.fanIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cycles the operating mode the same way Fan cycles the fan, with a cycle length that depends
     * on the table format.
     */
    public void Mode(View view) {
        try {
            if (this.remoteData != null) {
                if (!this.remoteData.has("raw") || !this.remoteData.has("type")) {
                    // Raw table, which cannot also have "type" here: Cool, Heat, Auto, then Cool
                    // again. Only step 3 reaches the reset.
                    if (this.remoteData.has("raw")) {
                        this.modeIndex++;
                        if (this.modeIndex == 1) {
                            modeCool();
                            this.modeView.setText("Cool");
                        }
                        if (this.modeIndex == 2) {
                            modeHeat();
                            this.modeView.setText("Heat");
                        }
                        if (this.modeIndex == 3) {
                            modeAuto();
                            this.modeView.setText("Auto");
                        } else {
                            return;
                        }
                    } else if (this.remoteData.has("json")) {
                        // json table: only two modes. Each press switches modePrefix between "C"
                        // and "H" and resends the composite key with the current temperature and
                        // fan. Step 2 falls through to the reset.
                        this.modeIndex++;
                        if (this.modeIndex == 1) {
                            this.modePrefix = "C";
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.modeView.setText("Cool");
                        }
                        if (this.modeIndex == 2) {
                            this.modePrefix = "H";
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.modeView.setText("Heat");
                        } else {
                            return;
                        }
                    } else {
                        // Other tables: Cool, Dry, Fan, Heat, Auto. Only step 5 reaches the reset.
                        this.modeIndex++;
                        if (this.modeIndex == 1) {
                            modeCool();
                            this.modeView.setText("Cool");
                        }
                        if (this.modeIndex == 2) {
                            modeDry();
                            this.modeView.setText("Dry");
                        }
                        if (this.modeIndex == 3) {
                            modeFan();
                            this.modeView.setText("Fan");
                        }
                        if (this.modeIndex == 4) {
                            modeHeat();
                            this.modeView.setText("Heat");
                        }
                        if (this.modeIndex == 5) {
                            modeAuto();
                            this.modeView.setText("Auto");
                        } else {
                            return;
                        }
                    }
                    // Reset after the last step of whichever cycle ran.
                    this.modeIndex = 0;
                } else if (this.modeOptions.size() > this.modeIndex + 1) {
                    this.modeIndex++;
                    transmitTimings(this.remoteData.getString(this.modeOptions.get(this.modeIndex)));
                    this.modeView.setText(this.modeOptions.get(this.modeIndex));
                } else {
                    this.modeIndex = 0;
                    transmitTimings(this.remoteData.getString(this.modeOptions.get(this.modeIndex)));
                    this.modeView.setText(this.modeOptions.get(this.modeIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In non-list formats, alternates between two swing codes; in list format, cycles through
     * swingOptions. Unlike Fan and Mode, it never updates swingView.
     */
    public void Swing(View view) {
        try {
            if (this.remoteData != null) {
                if (!this.remoteData.has("raw") || !this.remoteData.has("type")) {
                    // Raw table without "type": "Swing Off", then "Swing On". The second step
                    // falls through to the reset.
                    if (this.remoteData.has("raw") && !this.remoteData.has("type")) {
                        this.swingIndex++;
                        if (this.swingIndex == 1) {
                            sendCommand("Swing Off");
                        }
                        if (this.swingIndex == 2) {
                            sendCommand("Swing On");
                        } else {
                            return;
                        }
                    } else {
                        // json tables and tables with neither key share the "Swing 1" and "Swing
                        // 2" keys.
                        this.swingIndex++;
                        if (this.swingIndex == 1) {
                            sendCommand("Swing 1");
                        }
                        if (this.swingIndex == 2) {
                            sendCommand("Swing 2");
                        } else {
                            return;
                        }
                    }
                    this.swingIndex = 0;
                } else if (this.swingOptions.size() > this.swingIndex + 1) {
                    this.swingIndex++;
                    transmitTimings(this.remoteData.getString(this.swingOptions.get(this.swingIndex)));
                    Log.e("swing Opt", "opt==>" + this.swingOptions.get(this.swingIndex));
                } else {
                    this.swingIndex = 0;
                    transmitTimings(this.remoteData.getString(this.swingOptions.get(this.swingIndex)));
                    Log.e("swing Opt", "opt==>" + this.swingOptions.get(this.swingIndex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowers the set point by one and sends the code for the new value. The lower bound and the
     * kind of command depend on the format.
     */
    public void TempDown(View view) {
        try {
            if (this.remoteData != null) {
                if (!this.remoteData.has("raw") || !this.remoteData.has("type")) {
                    // Raw table without "type": the relative command "Temp Down" is sent before
                    // the bound check. It therefore goes out even when the display already reads
                    // 18.
                    if (this.remoteData.has("raw") && !this.remoteData.has("type")) {
                        sendCommand("Temp Down");
                        this.temperature--;
                        // Clamp at 18. For example, 18 - 1 = 17 is pulled back to 18. The labels
                        // below cover only 18 to 30.
                        if (this.temperature <= 17) {
                            this.temperature = 18;
                        }
                        if (this.temperature == 18) {
                            this.temperatureView.setText("18\u00b0");
                        }
                        if (this.temperature == 19) {
                            this.temperatureView.setText("19\u00b0");
                        }
                        if (this.temperature == 20) {
                            this.temperatureView.setText("20\u00b0");
                        }
                        if (this.temperature == 21) {
                            this.temperatureView.setText("21\u00b0");
                        }
                        if (this.temperature == 22) {
                            this.temperatureView.setText("22\u00b0");
                        }
                        if (this.temperature == 23) {
                            this.temperatureView.setText("23\u00b0");
                        }
                        if (this.temperature == 24) {
                            this.temperatureView.setText("24\u00b0");
                        }
                        if (this.temperature == 25) {
                            this.temperatureView.setText("25\u00b0");
                        }
                        if (this.temperature == 26) {
                            this.temperatureView.setText("26\u00b0");
                        }
                        if (this.temperature == 27) {
                            this.temperatureView.setText("27\u00b0");
                        }
                        if (this.temperature == 28) {
                            this.temperatureView.setText("28\u00b0");
                        }
                        if (this.temperature == 29) {
                            this.temperatureView.setText("29\u00b0");
                        }
                        if (this.temperature == 30) {
                            this.temperatureView.setText("30\u00b0");
                            return;
                        }
                        return;
                    } else if (this.remoteData.has("json")) {
                        // json: clamp to 18 as above, then store the value in temperatureCode so
                        // later Fan and Mode presses reuse it. With mode C, fan F1 and 25 degrees,
                        // this sends "C25F1". At the bound the key for 18 is sent again.
                        this.temperature--;
                        if (this.temperature <= 17) {
                            this.temperature = 18;
                        }
                        if (this.temperature == 18) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("18\u00b0");
                        }
                        if (this.temperature == 19) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("19\u00b0");
                        }
                        if (this.temperature == 20) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("20\u00b0");
                        }
                        if (this.temperature == 21) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("21\u00b0");
                        }
                        if (this.temperature == 22) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("22\u00b0");
                        }
                        if (this.temperature == 23) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("23\u00b0");
                        }
                        if (this.temperature == 24) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("24\u00b0");
                        }
                        if (this.temperature == 25) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("25\u00b0");
                        }
                        if (this.temperature == 26) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("26\u00b0");
                        }
                        if (this.temperature == 27) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("27\u00b0");
                        }
                        if (this.temperature == 28) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("28\u00b0");
                        }
                        if (this.temperature == 29) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("29\u00b0");
                        }
                        if (this.temperature == 30) {
                            this.temperatureCode = this.temperature;
                            sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                            this.temperatureView.setText("30\u00b0");
                            return;
                        }
                        return;
                    } else {
                        // Tables with neither key: absolute keys "Cool Temp N" are sent whatever
                        // mode is shown.
                        this.temperature--;
                        if (this.temperature <= 17) {
                            this.temperature = 18;
                        }
                        if (this.temperature == 18) {
                            sendCommand("Cool Temp 18");
                            this.temperatureView.setText("18\u00b0");
                        }
                        if (this.temperature == 19) {
                            sendCommand("Cool Temp 19");
                            this.temperatureView.setText("19\u00b0");
                        }
                        if (this.temperature == 20) {
                            sendCommand("Cool Temp 20");
                            this.temperatureView.setText("20\u00b0");
                        }
                        if (this.temperature == 21) {
                            sendCommand("Cool Temp 21");
                            this.temperatureView.setText("21\u00b0");
                        }
                        if (this.temperature == 22) {
                            sendCommand("Cool Temp 22");
                            this.temperatureView.setText("22\u00b0");
                        }
                        if (this.temperature == 23) {
                            sendCommand("Cool Temp 23");
                            this.temperatureView.setText("23\u00b0");
                        }
                        if (this.temperature == 24) {
                            sendCommand("Cool Temp 24");
                            this.temperatureView.setText("24\u00b0");
                        }
                        if (this.temperature == 25) {
                            sendCommand("Cool Temp 25");
                            this.temperatureView.setText("25\u00b0");
                        }
                        if (this.temperature == 26) {
                            sendCommand("Cool Temp 26");
                            this.temperatureView.setText("26\u00b0");
                        }
                        if (this.temperature == 27) {
                            sendCommand("Cool Temp 27");
                            this.temperatureView.setText("27\u00b0");
                        }
                        if (this.temperature == 28) {
                            sendCommand("Cool Temp 28");
                            this.temperatureView.setText("28\u00b0");
                        }
                        if (this.temperature == 29) {
                            sendCommand("Cool Temp 29");
                            this.temperatureView.setText("29\u00b0");
                        }
                        if (this.temperature == 30) {
                            sendCommand("Cool Temp 30");
                            this.temperatureView.setText("30\u00b0");
                            return;
                        }
                        return;
                    }
                }
                // Reached only for list format, because every other branch above returns.
                // Decrement, clamp at the table's minTemp, and send "Temp N". With minTemp 16, a
                // press at 16 resends "Temp 16". A missing key throws before the label changes,
                // but the field has already been decremented.
                this.temperature--;
                if (this.temperature <= this.minTemp) {
                    this.temperature = this.minTemp;
                }
                transmitTimings(this.remoteData.getString("Temp " + this.temperature));
                this.temperatureView.setText(this.temperature + "\u00b0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the set point by one. It tests the list format first, whereas TempDown tests it last.
     * Only JSONException is caught here; sends go through sendCommand and transmitTimings, which
     * catch their own errors.
     */
    public void TempUp(View view) {
        try {
            if (this.remoteData == null) {
                return;
            }
            // List format: clamp at maxTemp. With maxTemp 30, a press at 30 gives 31, which is
            // pulled back to 30, and "Temp 30" is sent again.
            if (this.remoteData.has("raw") && this.remoteData.has("type")) {
                this.temperature++;
                if (this.temperature >= this.maxTemp + 1) {
                    this.temperature = this.maxTemp;
                }
                transmitTimings(this.remoteData.getString("Temp " + this.temperature));
                this.temperatureView.setText(this.temperature + "\u00b0");
            } else if (!this.remoteData.has("raw") || this.remoteData.has("type")) {
                // json: only values 18 to 30 send a code. Going from 30 to 31 matches nothing, so
                // nothing is sent, and the value is pulled back to 30 afterwards.
                if (this.remoteData.has("json")) {
                    this.temperature++;
                    if (this.temperature == 18) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("18\u00b0");
                    }
                    if (this.temperature == 19) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("19\u00b0");
                    }
                    if (this.temperature == 20) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("20\u00b0");
                    }
                    if (this.temperature == 21) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("21\u00b0");
                    }
                    if (this.temperature == 22) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("22\u00b0");
                    }
                    if (this.temperature == 23) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("23\u00b0");
                    }
                    if (this.temperature == 24) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("24\u00b0");
                    }
                    if (this.temperature == 25) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("25\u00b0");
                    }
                    if (this.temperature == 26) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("26\u00b0");
                    }
                    if (this.temperature == 27) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("27\u00b0");
                    }
                    if (this.temperature == 28) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("28\u00b0");
                    }
                    if (this.temperature == 29) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("29\u00b0");
                    }
                    if (this.temperature == 30) {
                        this.temperatureCode = this.temperature;
                        sendCommand(this.modePrefix + this.temperatureCode + this.fanCode);
                        this.temperatureView.setText("30\u00b0");
                    }
                    if (this.temperature >= 31) {
                        this.temperature = 30;
                        return;
                    }
                    return;
                }
                // Tables with neither key: the same pattern using "Cool Temp N" keys, with the
                // same silent stop at 30.
                this.temperature++;
                if (this.temperature == 18) {
                    sendCommand("Cool Temp 18");
                    this.temperatureView.setText("18\u00b0");
                }
                if (this.temperature == 19) {
                    sendCommand("Cool Temp 19");
                    this.temperatureView.setText("19\u00b0");
                }
                if (this.temperature == 20) {
                    sendCommand("Cool Temp 20");
                    this.temperatureView.setText("20\u00b0");
                }
                if (this.temperature == 21) {
                    sendCommand("Cool Temp 21");
                    this.temperatureView.setText("21\u00b0");
                }
                if (this.temperature == 22) {
                    sendCommand("Cool Temp 22");
                    this.temperatureView.setText("22\u00b0");
                }
                if (this.temperature == 23) {
                    sendCommand("Cool Temp 23");
                    this.temperatureView.setText("23\u00b0");
                }
                if (this.temperature == 24) {
                    sendCommand("Cool Temp 24");
                    this.temperatureView.setText("24\u00b0");
                }
                if (this.temperature == 25) {
                    sendCommand("Cool Temp 25");
                    this.temperatureView.setText("25\u00b0");
                }
                if (this.temperature == 26) {
                    sendCommand("Cool Temp 26");
                    this.temperatureView.setText("26\u00b0");
                }
                if (this.temperature == 27) {
                    sendCommand("Cool Temp 27");
                    this.temperatureView.setText("27\u00b0");
                }
                if (this.temperature == 28) {
                    sendCommand("Cool Temp 28");
                    this.temperatureView.setText("28\u00b0");
                }
                if (this.temperature == 29) {
                    sendCommand("Cool Temp 29");
                    this.temperatureView.setText("29\u00b0");
                }
                if (this.temperature == 30) {
                    sendCommand("Cool Temp 30");
                    this.temperatureView.setText("30\u00b0");
                }
                if (this.temperature >= 31) {
                    this.temperature = 30;
                    return;
                }
                return;
            } else {
                // Raw table without "type": "Temp Up" is sent before the bound check, so it still
                // goes out at 30 while the display stays at 30.
                sendCommand("Temp Up");
                this.temperature++;
                if (this.temperature == 18) {
                    this.temperatureView.setText("18\u00b0");
                }
                if (this.temperature == 19) {
                    this.temperatureView.setText("19\u00b0");
                }
                if (this.temperature == 20) {
                    this.temperatureView.setText("20\u00b0");
                }
                if (this.temperature == 21) {
                    this.temperatureView.setText("21\u00b0");
                }
                if (this.temperature == 22) {
                    this.temperatureView.setText("22\u00b0");
                }
                if (this.temperature == 23) {
                    this.temperatureView.setText("23\u00b0");
                }
                if (this.temperature == 24) {
                    this.temperatureView.setText("24\u00b0");
                }
                if (this.temperature == 25) {
                    this.temperatureView.setText("25\u00b0");
                }
                if (this.temperature == 26) {
                    this.temperatureView.setText("26\u00b0");
                }
                if (this.temperature == 27) {
                    this.temperatureView.setText("27\u00b0");
                }
                if (this.temperature == 28) {
                    this.temperatureView.setText("28\u00b0");
                }
                if (this.temperature == 29) {
                    this.temperatureView.setText("29\u00b0");
                }
                if (this.temperature == 30) {
                    this.temperatureView.setText("30\u00b0");
                }
                if (this.temperature >= 31) {
                    this.temperature = 30;
                    return;
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "Power Off" and puts the screen back into the off state that onCreate sets up.
     * Indices, fan and mode codes and the temperature keep their values for the next power-on.
     */
    public void powerOff() {
        sendCommand("Power Off");
        this.modeView.setVisibility(View.GONE);
        this.swingView.setVisibility(View.GONE);
        this.speedView.setVisibility(View.GONE);
        this.offLayout.setVisibility(View.GONE);
        this.temperatureView.setText("Off");
    }

    /**
     * Looks up a command name in the table and, after a 100 ms vibration, transmits its code. A
     * null table, a missing key or an empty value does nothing and gives no feedback. This lets
     * callers send names a table does not define, while they still update their labels.
     */
    public void sendCommand(String str) {
        try {
            if (this.remoteData != null && this.remoteData.has(str) && !this.remoteData.getString(str).equalsIgnoreCase("")) {
                this.vibrator.vibrate(100);
                transmitSignal(this.remoteData.getString(str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "Power On" and shows Cool, Fan Medium and 26 degrees as the starting state. Only the
     * labels are set here; the temperature field is left as it was.
     */
    public void powerOn() {
        sendCommand("Power On");
        this.modeView.setText("Cool");
        Boolean autoSwingTmp = true;
        // In non-list formats, the next Mode press goes to step 2, which follows the Cool label.
        this.modeIndex = 1;
        this.speedView.setText("Fan Medium");
        this.temperatureView.setText("26\u00b0");

        this.modeView.setVisibility(View.VISIBLE);
        // swingView stays hidden even while the unit is on.
        this.swingView.setVisibility(View.GONE);
        this.speedView.setVisibility(View.VISIBLE);
        this.offLayout.setVisibility(View.VISIBLE);

        // List format: move the indices so that the next press advances from the state just shown.
        if (this.remoteData != null && this.remoteData.has("raw") && this.remoteData.has("type")) {

            // fanIndex goes to the position of "Fan Medium" if the list has it. Otherwise it keeps
            // its previous value.
            if (this.fanOptions.size() != 0) {
                for (int i = 0; i < this.fanOptions.size(); i++) {
                    if (this.fanOptions.get(i).equalsIgnoreCase("Fan Medium")) {
                        this.fanIndex = i;
                        break;
                    }
                }
            }

            // autoSwingTmp ends true when "swing auto" is in the list or the list is empty, and
            // false otherwise. loadRemoteData adds "swing auto" first when present, so index 0 is
            // that option and index 1 is the next one.
            if (this.swingOptions.size() != 0) {
                for (int i = 0; i < this.swingOptions.size(); i++) {
                    if (this.swingOptions.get(i).equalsIgnoreCase("swing auto")) {
                        autoSwingTmp = true;
                        break;
                    } else {
                        autoSwingTmp = false;
                    }
                }
            }
            if (autoSwingTmp) {
                this.swingIndex = 0;
            } else {
                this.swingIndex = 1;
            }
            // Index 0 lines up with modeOptions[0], which is Cool whenever the table has a Cool
            // code.
            this.modeIndex = 0;
        }
    }

    /**
     * Sends a code string in one of two encodings, chosen by whether the table has a "raw" key.
     * Raw codes are comma lists of timings sent at a fixed 38000 Hz. The other codes carry their
     * own frequency. It reads remoteData without a null check, so it relies on sendCommand having
     * checked first.
     */
    public void transmitSignal(String str) {
        int i = 0;
        String[] parts;
        int[] pattern;
        if (this.remoteData.has("raw")) {
            try {
                // Spaces and double quotes are stripped before splitting, so "9000, 4500" becomes
                // [9000, 4500]. One non-numeric entry makes parseInt throw, and the whole code is
                // dropped.
                String[] timings = str.replace(" ", "").replace("\"", "").split(",");
                pattern = new int[timings.length];
                while (i < timings.length) {
                    pattern[i] = Integer.parseInt(timings[i]);
                    i++;
                }
                this.irManager.transmit(new irlib.infrared.core.transmit.IrTransmission(38000, pattern));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Pronto text, recognised by its "0000 " start, is first converted by
                // RemoteFileHelper.prontoToRaw. Any other string is taken to be a comma list
                // already.
                String rawData = str.startsWith("0000 ") ? RemoteFileHelper.prontoToRaw(str) : str;
                parts = rawData.split(",");
                List durations = new ArrayList();
                // Skips index 0 because it holds the carrier frequency. For example,
                // "38000,342,171" gives frequency 38000 and durations [342, 171].
                for (int j = 0; j < parts.length; j++) {
                    if (j != 0) {
                        durations.add(parts[j]);
                    }
                }
                int frequency = Integer.parseInt(parts[0]);
                String[] values = (String[]) durations.toArray(new String[durations.size()]);
                pattern = new int[values.length];
                while (i < values.length) {
                    pattern[i] = Integer.parseInt(values[i]);
                    i++;
                }
                // The durations are counts of carrier cycles, not microseconds. irEncoder turns
                // them into a transmission using the shared configuration.
                this.irManager.transmit(irEncoder.createTransmission(new irlib.infrared.core.pattern.CycleData(irlib.infrared.core.pattern.PulseUnit.Cycles, frequency, pattern)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fanAuto() {
        sendCommand("Fan Auto");
    }

    /**
     * Sends a list-format timing string at carrierFrequency. Only spaces are stripped, not quotes,
     * so a quoted entry fails parseInt. The vibration happens before parsing, so it occurs even
     * when nothing is sent.
     */
    public void transmitTimings(String str) {
        try {
            this.vibrator.vibrate(100);
            String[] timings = str.replace(" ", "").split(",");
            int[] pattern = new int[timings.length];
            for (int i = 0; i < timings.length; i++) {
                pattern[i] = Integer.parseInt(timings[i]);
            }
            this.irManager.transmit(new irlib.infrared.core.transmit.IrTransmission(this.carrierFrequency, pattern));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    public void fanHigh() {
        sendCommand("Fan High");
    }

    public void fanLow() {
        sendCommand("Fan Low");
    }

    public void fanMedium() {
        sendCommand("Fan Medium");
    }

    public void modeAuto() {
        sendCommand("Auto");
    }

    public void modeCool() {
        sendCommand("Cool");
    }

    public void modeDry() {
        sendCommand("Dry");
    }

    public void modeFan() {
        sendCommand("Fan");
    }

    public void modeHeat() {
        sendCommand("Heat");
    }

    /**
     * Finishes PairedActivity.currentInstance when it is set, then lets the normal back handling
     * close this screen.
     */
    @Override
    public void onBackPressed() {
        if (PairedActivity.currentInstance != null) {
            PairedActivity.currentInstance.finish();
        }
        super.onBackPressed();
    }

    /**
     * Sets up the screen, the transmitter and the table, and leaves the display in the off state.
     * The button listeners are attached last, once the views and the table they use are in place.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fixed portrait orientation, keep-screen-on and full screen are set before and after the
        // layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_acremote);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        headerView = findViewById(R.id.id_header);
        temperatureView = findViewById(R.id.id_tempture);
        speedView = findViewById(R.id.id_speed_view);
        offLayout = findViewById(R.id.layout_off);
        swingView = findViewById(R.id.id_swing_view);
        modeView = findViewById(R.id.id_mode_view);
        powerButton = findViewById(R.id.id_power);
        tempUpButton = findViewById(R.id.id_tempture_up);
        tempDownButton = findViewById(R.id.id_tempture_down);
        modeButton = findViewById(R.id.id_mode);
        speedButton = findViewById(R.id.id_speed);
        swingButton = findViewById(R.id.id_swing);

        this.remoteHelper = new RemoteHelper(this);
        this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        this.irManager = new irlib.infrared.core.IrTransmitter(getApplication());
        // The configuration read from irManager is passed back to it, and the same object builds
        // irEncoder. Both transmit paths therefore share one configuration.
        irlib.infrared.core.transmit.IrConfig config = this.irManager.detectConfig();
        this.irManager.setup(config);
        this.irEncoder = new irlib.infrared.core.pattern.IrEncoder(config);
        // params is built from the "Company", "remote" and "index" extras and is only written to
        // the log.
        Bundle params = new Bundle();
        // ready is set to false here.
        this.ready = false;
        params.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));

        Log.e("AC_Remote_Data","params_for_tvremote"+params);
        // headerView is looked up again by the same id as above before the remote name from the
        // intent is shown.
        this.headerView = findViewById(R.id.id_header);
        this.headerView.setText(getIntent().getStringExtra("remote_name"));
        TextView fanLabel = findViewById(R.id.textView2);
        TextView swingLabel = findViewById(R.id.textView3);
        TextView tempLabel = findViewById(R.id.textView4);
        // The asset font is loaded once and applied to the header, the three labels and the value
        // views.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf");
        this.headerView.setTypeface(typeface);
        this.speedView.setTypeface(typeface);
        this.swingView.setTypeface(typeface);
        this.modeView.setTypeface(typeface);
        this.modeButton.setTypeface(typeface);
        fanLabel.setTypeface(typeface);
        swingLabel.setTypeface(typeface);
        tempLabel.setTypeface(typeface);
        // remoteIndex and remoteId come from the "index" and "remote" extras, with 0 as the
        // default index.
        this.remoteIndex = getIntent().getIntExtra("index", 0);
        this.remoteId = getIntent().getStringExtra("remote");
        findViewById(R.id.id_back).setOnClickListener(new BackClickListener());
        // Must run before the listeners are attached, because every button method branches on
        // remoteData and on the option lists built here.
        loadRemoteData(getIntent().getStringExtra("file"));
        this.temperatureView.setTypeface(typeface);
        // Starting state is off: only the temperature view is visible and it reads "Off". The
        // other value views and offLayout stay hidden until the unit is switched on.
        this.temperatureView.setText("Off");
        this.offLayout.setVisibility(View.GONE);
        this.modeView.setVisibility(View.GONE);
        this.swingView.setVisibility(View.GONE);
        this.speedView.setVisibility(View.GONE);

        // Each listener is given this activity.
        this.powerButton.setOnClickListener(new PowerToggleListener(this));
        this.tempDownButton.setOnClickListener(new TempDownClickListener(this));
        this.speedButton.setOnClickListener(new FanClickListener(this));
        this.tempUpButton.setOnClickListener(new TempUpListener(this));
        this.modeButton.setOnClickListener(new ModeClickListener(this));
        this.swingButton.setOnClickListener(new SwingClickListener(this));
    }

    /**
     * Stops the transmitter that onResume started, unless it was never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.irManager != null) {
            this.irManager.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Starts the transmitter each time the screen comes to the front. onCreate, which creates and
     * configures it, always runs before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.irManager != null) {
            this.irManager.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
