package com.galnolor;

class SplashDelayRunnable implements Runnable {
  final SplashActivity activity;

  SplashDelayRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Without isLoaded(), the main layout shows at once and an interstitial load starts.
    activity.attachAdLoadedListener();
    if (activity.interstitialAd.isLoaded()) {
      activity.interstitialAd.show();
    } else {
      activity.showMainLayout();
      activity.loadInterstitialAd();
    }
  }
}
