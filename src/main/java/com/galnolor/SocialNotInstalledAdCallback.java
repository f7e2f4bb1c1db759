package com.galnolor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SocialNotInstalledAdCallback extends AdListener {
  final SeeAllClickListener holder;

  SocialNotInstalledAdCallback(SeeAllClickListener holder) {
    this.holder = holder;
  }

  @Override
  public void onAdClosed() {
    // The holder gets a new interstitial before the activity starts, so the next See All tap has
    // one to try.
    holder.holder.loadInterstitial(holder.holder.context);
    Intent in = new Intent(holder.holder.context, SocialNotInstalledActivity.class);
    holder.holder.context.startActivity(in);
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
