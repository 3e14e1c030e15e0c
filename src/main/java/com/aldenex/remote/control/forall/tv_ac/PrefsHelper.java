/*
 * Reads string values from the app's private shared preferences file named by PREFS_NAME.
 */
package com.aldenex.remote.control.forall.tv_ac;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static String PREFS_NAME = "remote_control_shared_prefs";
    public static String getString(Context context, String key){
        // A missing key returns the empty string, so callers cannot tell an absent key from one
        // stored as empty.
        return getPreferences(context).getString(key, "");
    }
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
