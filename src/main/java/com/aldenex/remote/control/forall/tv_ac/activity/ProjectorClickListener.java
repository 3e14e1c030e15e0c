/*
 * Click handler for a SelecActivity button. It first calls scheduleShow on the activity's static
 * helper, then starts SelectPROJActivity from that activity.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Intent;
import android.view.View;

class ProjectorClickListener implements View.OnClickListener {
    final SelecActivity selectActivity;

    ProjectorClickListener(SelecActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    @Override
    public void onClick(View view) {
        SelecActivity.helper.scheduleShow();
        selectActivity.startActivity(new Intent(selectActivity, SelectPROJActivity.class));
    }
}
