/*
 * Forwards clicks to ACREMOTEActivity.TempUp only while ready is true; PowerToggleListener sets
 * ready on power-on and clears it on power-off.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.view.View;

class TempUpListener implements View.OnClickListener  {
    final ACREMOTEActivity remoteActivity;

    TempUpListener(ACREMOTEActivity remoteScreen) {
            this.remoteActivity = remoteScreen;
    }

    @Override
    public void onClick(View v)
    {                                
                if (remoteActivity.ready) {
                        remoteActivity.TempUp(v);}
                }
}
