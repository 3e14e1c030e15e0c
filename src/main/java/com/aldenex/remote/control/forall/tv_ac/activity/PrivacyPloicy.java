/*
 * Shows the privacy policy page in a full-screen WebView with JavaScript enabled, and hands the
 * page's navigation and loading events to PrivacyWebViewClient.
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peel.remote.universal.control.R;

public class PrivacyPloicy extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacy_policy);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        webView = findViewById(R.id.privacywebview);
        webView.getSettings().setJavaScriptEnabled(true);
        TextView txtTitle = findViewById(R.id.ddd);
        // The client is given the activity so that it can act on this screen.
        webView.setWebViewClient(new PrivacyWebViewClient(PrivacyPloicy.this));
        webView.loadUrl("http://privacy-policy.example/");
    }
}
