/*
 * Once the interstitial shown by SeeAllClickListener closes, replaces the holder's ad with a
 * freshly loading one and starts SocialNotInstalledActivity. Load failures and other ad events are
 * ignored.
 */
package com.galnolor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SocialNotInstalledAdCallback extends AdListener {
  final SeeAllClickListener owner;

  SocialNotInstalledAdCallback(SeeAllClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAdClosed() {
    owner.holder.loadInterstitial(owner.holder.context);
    Intent in = new Intent(owner.holder.context, SocialNotInstalledActivity.class);
    owner.holder.context.startActivity(in);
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
