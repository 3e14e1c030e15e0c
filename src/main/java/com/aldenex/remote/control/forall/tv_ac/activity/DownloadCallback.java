package com.aldenex.remote.control.forall.tv_ac.activity;

/**
 * Keeps a reference to SelectACActivity and declares no methods of its own.
 */
class DownloadCallback implements e.a.a.b.a_2 {
    final SelectACActivity activity;

    DownloadCallback(SelectACActivity activity) {
        this.activity = activity;
    }
}
