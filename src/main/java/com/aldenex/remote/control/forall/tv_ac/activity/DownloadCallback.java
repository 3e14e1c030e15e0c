/*
 * Holds the SelectACActivity for a DownloadStatusListener that adds no methods of its own.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import downloadlib.core.api.listener.DownloadStatusListener;

class DownloadCallback implements DownloadStatusListener {
    final SelectACActivity activity;

    DownloadCallback(SelectACActivity activity) {
        this.activity = activity;
    }
}
