/*
 * Fetches the default SharedPreferences for a context and keeps them in a field.
 */
package com.aldenex.remote.control.forall.tv_ac;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RemoteHelper {
    private SharedPreferences preferences;
    private String value = "";
    public RemoteHelper(Context context) {
        // These are the default preferences, a different file from the named one that PrefsHelper
        // reads.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

}
