/*
 * Finishes an Instagram click that was held back for an interstitial. When the ad closes, it calls
 * the holder's loadInterstitial to prepare the next ad, then opens the Instagram page in the web
 * view. The other ad events do nothing.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

class InstagramAdCallback extends AdListener {
    final InstagramAdClickListener owner;

    InstagramAdCallback(InstagramAdClickListener instagramAdClickListener){
        this.owner = instagramAdClickListener;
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
        this.owner.holder.openWebView("Instagram", "http://www.instagram.com/", this.owner.holder.context);
    }
}
