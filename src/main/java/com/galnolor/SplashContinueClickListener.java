package com.galnolor;

import android.content.Intent;
import android.view.View;

class SplashContinueClickListener implements View.OnClickListener {
  final SplashActivity activity;

  SplashContinueClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Attach first so the listener handles what follows show(); without isLoaded(), MainActivity
    // opens directly and the splash finishes.
    activity.attachAdClosedListener();
    if (activity.interstitialAd.isLoaded()) {
      activity.interstitialAd.show();
    } else {
      activity.startActivity(new Intent(activity, MainActivity.class));
      activity.finish();
    }
  }
}
