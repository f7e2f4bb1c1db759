package com.galnolor;

class SplashDelayRunnable implements Runnable {
  final SplashActivity activity;

  SplashDelayRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Without b(), the main layout shows at once and an interstitial load starts.
    activity.attachAdLoadedListener();
    if (activity.interstitialAd.b()) {
      activity.interstitialAd.c();
    } else {
      activity.showMainLayout();
      activity.loadInterstitialAd();
    }
  }
}
