/*
 * Refreshes the two arrow buttons whenever the watched text changes. The left arrow is disabled
 * and dimmed to half opacity at position 1, and the right arrow at position total.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonStateWatcher implements TextWatcher {
    final NewRemoteMatchActivity activity;

    ButtonStateWatcher(NewRemoteMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.position == 1) {
            this.activity.leftArrow.setClickable(false);
            this.activity.leftArrow.setAlpha(0.5f);
        } else {
            this.activity.leftArrow.setClickable(true);
            this.activity.leftArrow.setAlpha(1.0f);
        }
        // Both checks always run. With position 1 of total 1, both arrows end up disabled. With
        // position 3 of 5, both stay enabled at full opacity.
        if (this.activity.position == this.activity.total) {
            this.activity.rightArrow.setClickable(false);
            this.activity.rightArrow.setAlpha(0.5f);
            return;
        }
        this.activity.rightArrow.setClickable(true);
        this.activity.rightArrow.setAlpha(1.0f);
    }
}
