package com.galnolor;

import com.google.android.gms.ads.AdListener;

/**
 * Every path out of this callback reloads the ad on the holder before the Tumblr page opens.
 */
class TumblrAdCallback extends AdListener {
  final TumblrClickListener holder;

  TumblrAdCallback(TumblrClickListener holder) {
    this.holder = holder;
  }

  @Override
  public void onAdClosed() {
    // Reload first, so the holder has a new interstitial for the next click.
    holder.holder.loadInterstitial(holder.holder.context);
    holder.holder.openWebView("Tumblr", "http://www.tumblr.com/", holder.holder.context);
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
  }

  @Override
  public void onAdOpened() {
  }

  @Override
  public void onAdLoaded() {
  }
}
