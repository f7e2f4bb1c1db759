/*
 * Shows the page named by the "url" extra in a WebView with JavaScript enabled, titles the bar
 * with the "name" extra, and lets the up arrow act as back.
 */
package com.galnolor;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {

    boolean pageFinished;
    private WebView webView;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.project_blue)));

        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new YoutubeWebViewClient(this));

        Bundle extras = getIntent().getExtras();
        // These empty defaults apply only when the intent has no extras at all; if extras exist
        // but a key is missing, getString returns null.
        String url = "";
        String displayName = "";
        if(extras != null) {
            url = extras.getString("url");
            displayName = extras.getString("name");
        }

        getSupportActionBar().setTitle(displayName);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused only while pageFinished is true, and every pause clears the flag,
        // so it must be set true again before a later pause has any effect.
        if(pageFinished)
            webView.onPause();
        pageFinished = false;
    }
}
