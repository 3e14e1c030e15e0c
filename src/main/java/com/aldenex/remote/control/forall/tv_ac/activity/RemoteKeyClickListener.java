/*
 * Sends the IR signal for one extra key on the set-top-box remote. The button's label text is the
 * key looked up in the activity's remoteConfig JSON.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.view.View;

class RemoteKeyClickListener implements View.OnClickListener {
    final STBREMOTEActivity.ExtraKeysAdapter keypad;
    final STBREMOTEActivity.ExtraKeysAdapter.ExtraKeyHolder holder;

    RemoteKeyClickListener(STBREMOTEActivity.ExtraKeysAdapter extraKeysAdapter, STBREMOTEActivity.ExtraKeysAdapter.ExtraKeyHolder extraKeyHolder) {
        this.keypad = extraKeysAdapter;
        this.holder = extraKeyHolder;
    }

    @Override
    public void onClick(View v) {
        try {
            // A key that is absent, or that maps to an empty string, is ignored without vibration.
            if (this.keypad.stbActivity.remoteConfig.has(this.holder.label.getText().toString()) && !this.keypad.stbActivity.remoteConfig.getString(this.holder.label.getText().toString()).equalsIgnoreCase("")) {
                this.keypad.stbActivity.vibrator.vibrate(100);
                // When the config has a type entry, each key holds an integer index sent through
                // sendIrCodeByIndex; otherwise the value is a raw code string. Any JSON or send
                // error is caught and only printed.
                if (this.keypad.stbActivity.remoteConfig.has("type")) {
                    this.keypad.stbActivity.sendIrCodeByIndex(this.keypad.stbActivity.remoteConfig.getInt(this.holder.label.getText().toString()));
                } else {
                    this.keypad.stbActivity.sendRawCode(this.keypad.stbActivity.remoteConfig.getString(this.holder.label.getText().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
