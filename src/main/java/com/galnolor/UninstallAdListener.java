/*
 * When the menu's interstitial closes, asks MainActivity to load a fresh interstitial, then opens
 * the Uninstall screen, in the same order as AddApkAdListener.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

/**
 * Opens UninstallActivity once the interstitial shown from the menu is closed.
 */
class UninstallAdListener extends AdListener {
    final MainActivity activity;

    UninstallAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        activity.openUninstall();
    }
}
