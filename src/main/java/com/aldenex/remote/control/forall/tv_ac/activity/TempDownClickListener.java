/*
 * Forwards a click to the activity's TempDown handler while its ready flag is true; clicks before
 * that are discarded.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.view.View;

class TempDownClickListener implements View.OnClickListener {
    final ACREMOTEActivity activity;

    TempDownClickListener(ACREMOTEActivity acremoteActivity) {
        this.activity = acremoteActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.ready) {
            this.activity.TempDown(v);
        }
    }
}
