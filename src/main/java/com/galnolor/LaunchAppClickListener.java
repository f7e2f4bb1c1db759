/*
 * Launches an installed app from its card, records the open, and sometimes shows an interstitial
 * first. It refreshes the card's date and count from preferences, then takes one of two paths by
 * open count. Below 4 opens it goes through the adapter's launchOpeningActivity; otherwise it
 * starts the package's launch intent directly. Both paths count the click in the adapter's
 * launchCount. When the count reaches adClickThreshold, it is reset and the ad is shown, and a
 * callback does the launch after the ad closes.
 */
package com.galnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class LaunchAppClickListener implements View.OnClickListener {
    final FreeAppsAdapter host;
    final String packageName;
    final SharedPreferences preferences;

    final FreeAppsAdapter.FreeAppsViewHolder holder;

    LaunchAppClickListener(FreeAppsAdapter host, String packageName, SharedPreferences preferences, FreeAppsAdapter.FreeAppsViewHolder holder) {
        this.host = host;
        this.packageName = packageName;
        this.preferences = preferences;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent launchIntentForPackage = host.context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launch intent is ignored: nothing is recorded and the card is not
        // updated.
        if (launchIntentForPackage != null) {
            host.recordOpen(packageName);
            // Read after recordOpen, so this is the count stored under the package name after this
            // open, or 0 if none is stored.
            int openCount = preferences.getInt(packageName, 0);
            host.launchCount++;
            String openDate = preferences.getString(packageName + "_date", "");
            holder.dateText.setText(openDate);
            holder.countText.setText(openCount + "");
            // An interstitial is shown once every adClickThreshold launches
            if (openCount < 4) {
                // For example, with a threshold of 3, the first two launches go straight through;
                // the third resets launchCount and tries to show the ad.
                if (host.launchCount < FreeAppsAdapter.adClickThreshold) {
                    host.launchOpeningActivity(packageName, openCount);
                    return;
                }
                host.launchCount = 0;
                // The callback is attached before the loaded check. If no ad is ready, the launch
                // happens right away.
                host.interstitialAd.setAdListener(new LaunchAfterAdCallback(this, openCount));
                if (!host.interstitialAd.isLoaded()) {
                    host.launchOpeningActivity(packageName, openCount);
                    return;
                }
            } else if (host.launchCount < FreeAppsAdapter.adClickThreshold) {
                host.context.startActivity(launchIntentForPackage);
                return;
            } else {
                host.launchCount = 0;
                host.interstitialAd.setAdListener(new StartIntentAfterAdCallback(this, launchIntentForPackage));
                if (!host.interstitialAd.isLoaded()) {
                    host.context.startActivity(launchIntentForPackage);
                    return;
                }
            }
            // Reached only when an ad is loaded. The attached callback does the launch after the
            // ad closes.
            host.interstitialAd.show();
        }
    }
}
