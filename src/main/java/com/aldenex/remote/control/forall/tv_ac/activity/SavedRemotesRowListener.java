/*
 * Click listener for a settings row: each click starts MainActivity, using the SettingActivity
 * passed in as both the intent's context and the starter.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

/**
 * Settings row that opens the saved remotes screen.
 */
class SavedRemotesRowListener implements View.OnClickListener {
    final SettingActivity activity;

    SavedRemotesRowListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
    }
}
