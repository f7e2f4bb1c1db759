/*
 * Finishes a Facebook click that was held back for an interstitial. When the ad closes, it calls
 * the holder's loadInterstitial to prepare the next ad, then opens the Facebook page in the web
 * view. The other ad events do nothing.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

class FacebookAdCallback extends AdListener {
    final FacebookAdClickListener owner;

    FacebookAdCallback(FacebookAdClickListener facebookAdClickListener){
        this.owner = facebookAdClickListener;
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
        this.owner.holder.openWebView("Facebook", "http://www.facebook.com", this.owner.holder.context);
    }
}
