/*
 * Toggles the AC remote's power on each click of its power button. It reads the last state from
 * private shared preferences, swaps the button icon and the ready flag, calls powerOn or powerOff
 * on the activity, and then writes the flipped state back.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.peel.remote.universal.control.R;

class PowerToggleListener implements View.OnClickListener {
	final ACREMOTEActivity remoteActivity;

    PowerToggleListener(ACREMOTEActivity remoteScreen) {
            this.remoteActivity = remoteScreen;
    }

    @Override
    public void onClick(View v)
    {        
    		    boolean newPowerState = false;
    		    // The state is reread on every click rather than taken from the in-memory powerOn
    		    // field; key FIRST_RUN holds it, and its default of false means off.
    		    remoteActivity.prefs = remoteActivity.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
    		    remoteActivity.powerOn = remoteActivity.prefs.getBoolean("FIRST_RUN", false);
    		    
    		    if (!remoteActivity.powerOn) {
    				remoteActivity.powerButton.setImageResource(R.drawable.power_on);
    				newPowerState = true;
    				// ready gates TempUpListener. It is set before powerOn() runs.
    				remoteActivity.ready = true;
    				remoteActivity.powerOn();
    			}
    		    else {
    		    			remoteActivity.ready = false;
    		    			remoteActivity.powerButton.setImageResource(R.drawable.power_off);
    		    			remoteActivity.powerOff();
    		    }
    		    
    		 // Store the new power state
    			SharedPreferences.Editor editor = remoteActivity.prefs.edit();
    	        // commit writes synchronously, so the next click reads the flipped value; e.g.
    	        // stored false gives the power_on icon, ready true, powerOn(), then true is
    	        // stored.
    	        editor.putBoolean("FIRST_RUN", newPowerState);
    	        editor.commit();
    }
}
