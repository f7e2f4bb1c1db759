/*
 * Starts a stored launch intent once the interstitial is finished. When the ad closes, the adapter
 * first loads the next ad and then the intent starts. If the ad fails to load, the intent starts
 * without that reload.
 */
package com.galnolor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class StartIntentAfterAdCallback extends AdListener {
    final Intent launchIntent;
    final LaunchAppClickListener owner;

    StartIntentAfterAdCallback(LaunchAppClickListener launchAppClickListener, Intent intent) {
        this.owner = launchAppClickListener;
        // The intent is built at click time and kept here, so the app that starts is the one that
        // was clicked.
        this.launchIntent = intent;
    }


    @Override
    public void onAdClosed() {
        this.owner.host.loadInterstitialAd();
        this.owner.host.context.startActivity(this.launchIntent);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.owner.host.context.startActivity(this.launchIntent);
    }
}
