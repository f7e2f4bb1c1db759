package com.galnolor;

import android.content.Intent;

class SplashNavigateRunnable implements Runnable {
  final SplashActivity activity;

  SplashNavigateRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // The listener goes on before show(), so its callbacks take over navigation; without
    // isLoaded(), MainActivity starts at once.
    activity.attachAdFailedListener();
    if (activity.interstitialAd.isLoaded()) {
      activity.interstitialAd.show();
    } else {
      activity.startActivity(new Intent(activity, MainActivity.class));
      activity.finish();
    }
  }
}
