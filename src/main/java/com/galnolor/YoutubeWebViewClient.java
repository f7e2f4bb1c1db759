/*
 * Client for the WebView screen; it records when a page has finished loading.
 */
package com.galnolor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Being the WebView's client keeps every link inside the WebView. Once a page has finished,
 * WebViewActivity pauses it when the activity pauses.
 */
class YoutubeWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    YoutubeWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Nothing here resets it, so once any page finishes it stays true for every later load and
        // pause.
        activity.pageFinished = true;
    }
}
