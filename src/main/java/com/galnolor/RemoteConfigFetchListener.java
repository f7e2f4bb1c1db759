/*
 * After a remote config fetch completes, activates the fetched values if it succeeded and sets the
 * shared static adClickThreshold from "show_ads_frequency". The ad click listeners and the launch
 * listener compare their counters against that threshold. A failed fetch leaves the threshold
 * unchanged.
 */
package com.galnolor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final FreeAppsAdapter.FreeAppsViewHolder holder;
    final FirebaseRemoteConfig remoteConfig;

    RemoteConfigFetchListener(FreeAppsAdapter.FreeAppsViewHolder holder, FirebaseRemoteConfig remoteConfig) {
        this.holder = holder;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            this.remoteConfig.activateFetched();
            // parseInt needs plain integer text such as "3"; any other value throws
            // NumberFormatException at this point.
            FreeAppsAdapter.adClickThreshold = Integer.parseInt(this.remoteConfig.getString("show_ads_frequency"));
        }
    }
}
