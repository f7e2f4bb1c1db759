/*
 * Ad listener for the splash screen. Whether the interstitial closes or fails to load, the
 * activity shows its main layout and starts loading another interstitial.
 */
package com.galnolor;

import com.google.android.gms.ads.AdListener;

class SplashLoadAdCallback extends AdListener {
  final SplashActivity activity;

  SplashLoadAdCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    activity.showMainLayout();
    activity.loadInterstitialAd();
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    activity.showMainLayout();
    activity.loadInterstitialAd();
  }

  @Override
  public void onAdOpened() {
  }

  @Override
  public void onAdLoaded() {
  }
}
