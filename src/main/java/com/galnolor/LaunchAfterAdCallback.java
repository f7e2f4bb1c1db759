/*
 * Completes an app launch that waited for an interstitial. When the ad closes, it has the adapter
 * load the next ad and then calls launchOpeningActivity with the stored package and open count. If
 * the ad fails to load, it launches without reloading.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

class LaunchAfterAdCallback extends AdListener {
    final int count;
    final LaunchAppClickListener owner;

    LaunchAfterAdCallback(LaunchAppClickListener launchAppClickListener, int openCount) {
        this.owner = launchAppClickListener;
        // The open count is captured at click time, so the launch uses the value read before the
        // ad was shown.
        this.count = openCount;
    }

    @Override
    public void onAdClosed() {
        this.owner.host.loadInterstitialAd();
        this.owner.host.launchOpeningActivity(this.owner.packageName, this.count);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.owner.host.launchOpeningActivity(this.owner.packageName, this.count);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }
}
