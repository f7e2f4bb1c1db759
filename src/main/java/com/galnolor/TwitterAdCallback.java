/*
 * Finishes a Twitter click that was held back for an interstitial. When the ad closes, it calls
 * the holder's loadInterstitial to prepare the next ad, then opens Twitter in the web view. The
 * other ad events do nothing.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

class TwitterAdCallback extends AdListener {
    final TwitterAdClickListener owner;

    TwitterAdCallback(TwitterAdClickListener twitterAdClickListener){
        this.owner = twitterAdClickListener;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(int code) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        this.owner.holder.loadInterstitial(this.owner.holder.context);
        this.owner.holder.openWebView("Twitter", "http://www.twitter.com", this.owner.holder.context);
    }
}
