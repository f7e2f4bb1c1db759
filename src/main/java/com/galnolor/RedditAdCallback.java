/*
 * After the interstitial shown by RedditClickListener closes, puts a freshly loading ad in the
 * row's holder and then opens Reddit in the web view. Other ad events do nothing.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

class RedditAdCallback extends AdListener {
  final RedditClickListener owner;

  RedditAdCallback(RedditClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdClosed() {
    owner.holder.loadInterstitial(owner.holder.context);
    owner.holder.openWebView("Reddit", "http://www.reddit.com/", owner.holder.context);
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
