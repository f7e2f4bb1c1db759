/*
 * When the menu's interstitial closes, asks MainActivity to load a fresh interstitial, then opens
 * the Add app screen, in that order.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

/**
 * Opens AddApkActivity once the interstitial shown from the menu is closed.
 */
class AddApkAdListener extends AdListener {
    final MainActivity activity;

    AddApkAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        activity.openAddApk();
    }
}
