package com.aldenex.remote.control.forall.tv_ac;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private static String PREFS_NAME = "remote_control_shared_prefs";
    public static String getString2(Context context, String str){
        // Returns the empty string when the key is absent.
        return getPreferences(context).getString(str, "");
    }
    private static SharedPreferences getPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(PREFS_NAME, 0);
    }
}
