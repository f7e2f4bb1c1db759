/*
 * Opens Instagram in the web view on click, putting an interstitial first on every
 * adClickThreshold-th click counted across the listeners.
 */
package com.galnolor;

import android.view.View;

class InstagramAdClickListener implements View.OnClickListener {
    final FreeAppsAdapter.FreeAppsViewHolder holder;

    InstagramAdClickListener(FreeAppsAdapter.FreeAppsViewHolder holder){
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        // The static counter is shared with the Facebook and Twitter listeners. For example, with
        // a threshold of 3, the third click on any of them resets it and shows the ad if it has
        // loaded.
        FreeAppsAdapter.adClickCount++;
        if (FreeAppsAdapter.adClickCount >= FreeAppsAdapter.adClickThreshold) {
            FreeAppsAdapter.adClickCount = 0;
            holder.interstitialAd.setAdListener(new InstagramAdCallback(this));
            if (holder.interstitialAd.isLoaded()) {
                holder.interstitialAd.show();
                return;
            }
        }
        // Reached below the threshold, or when the ad has not loaded yet; in that second case the
        // count has already been reset.
        holder.openWebView("Instagram", "http://www.instagram.com/", holder.context);
    }
}
