/*
 * After the interstitial shown by TumblrClickListener closes, puts a freshly loading ad in the
 * row's holder and then opens Tumblr in the web view. Other ad events do nothing.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

class TumblrAdCallback extends AdListener {
  final TumblrClickListener owner;

  TumblrAdCallback(TumblrClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdClosed() {
    owner.holder.loadInterstitial(owner.holder.context);
    owner.holder.openWebView("Tumblr", "http://www.tumblr.com/", owner.holder.context);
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
