/*
 * Click handler that opens the PrivacyPloicy screen. The intent is built from the application
 * context but started through the activity, so no new-task flag is needed.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyListener implements View.OnClickListener {
    final SettingActivity activity;

    PrivacyPolicyListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), PrivacyPloicy.class);
        this.activity.startActivity(intent);
    }
}
