/*
 * WebView client for the privacy policy screen. It routes the newer request-based error callback
 * into the older four-argument one, so both kinds of load error go through a single method.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyPloicy policyActivity;

    PrivacyWebViewClient(PrivacyPloicy policyActivity) {
        this.policyActivity = policyActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * This overload exists from API 23, hence the annotation. It converts the error code,
     * description and URL into the older signature's types.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
    }
}
