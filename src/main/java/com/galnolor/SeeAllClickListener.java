/*
 * On each click, shows the holder's interstitial if it is loaded and starts
 * SocialNotInstalledActivity after it closes. Otherwise it starts that activity at once, and no
 * click counter applies here.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

import com.galnolor.FreeAppsAdapter.FreeAppsViewHolder;

class SeeAllClickListener implements View.OnClickListener {
  final FreeAppsViewHolder holder;

  SeeAllClickListener(FreeAppsViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.interstitialAd.setAdListener(new SocialNotInstalledAdCallback(this));
    if (holder.interstitialAd.isLoaded()) {
      holder.interstitialAd.show();
    } else {
      Intent in = new Intent(holder.context, SocialNotInstalledActivity.class);
      holder.context.startActivity(in);
    }
  }
}
