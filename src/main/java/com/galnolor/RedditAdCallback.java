package com.galnolor;

import com.google.android.gms.ads.AdListener;

class RedditAdCallback extends AdListener {
  final RedditClickListener holder;

  RedditAdCallback(RedditClickListener holder) {
    this.holder = holder;
  }

  @Override
  public void onAdClosed() {
    // Reload first, so the holder has a new interstitial for the next click.
    holder.holder.loadInterstitial(holder.holder.context);
    holder.holder.openWebView("Reddit", "http://www.reddit.com/", holder.holder.context);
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
