/*
 * Forwards a click to the activity's Fan handler, and drops it while the activity's ready flag is
 * false.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.view.View;

class FanClickListener implements View.OnClickListener {
    final ACREMOTEActivity activity;

    FanClickListener(ACREMOTEActivity acremoteActivity) {
        this.activity = acremoteActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.ready) {
            this.activity.Fan(v);
        }
    }
}
