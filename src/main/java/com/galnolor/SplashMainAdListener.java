package com.galnolor;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class SplashMainAdListener extends AdListener {
  final SplashActivity activity;

  SplashMainAdListener(SplashActivity activity) {
    this.activity = activity;
  }

  /**
   * Both onAdClosed() and a load failure lead to MainActivity; finish() removes the splash so
   * Back cannot return to it.
   */
  @Override
  public void onAdClosed() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  @Override
  public void onAdOpened() {
  }

  @Override
  public void onAdLoaded() {
  }
}
