/*
 * Opens Reddit in the in-app web view. On every adClickThreshold-th click, counted across the
 * Reddit and Tumblr buttons of all rows, an interstitial comes first.
 */
package com.galnolor;

import android.view.View;

import com.galnolor.FreeAppsAdapter.FreeAppsViewHolder;

class RedditClickListener implements View.OnClickListener {
  final FreeAppsViewHolder holder;

  RedditClickListener(FreeAppsViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // The interstitial is only offered once every adClickThreshold clicks.
    FreeAppsAdapter.adClickCount = FreeAppsAdapter.adClickCount + 1;
    if (FreeAppsAdapter.adClickCount >= FreeAppsAdapter.adClickThreshold) {
      FreeAppsAdapter.adClickCount = 0;
      // Set before show() so that closing the ad opens the page. If the ad is not loaded, the page
      // opens at once and the counter stays reset.
      holder.interstitialAd.setAdListener(new RedditAdCallback(this));
      if (holder.interstitialAd.isLoaded()) {
        holder.interstitialAd.show();
      } else {
        holder.openWebView("Reddit", "http://www.reddit.com/", holder.context);
      }
    } else {
      holder.openWebView("Reddit", "http://www.reddit.com/", holder.context);
    }
  }
}
