/*
 * Handles the end of the splash screen's Remote Config fetch. On success it activates the fetched
 * values and copies the show_splash flag into the activity's preferences.
 */
package com.galnolor;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class RemoteConfigCompleteListener implements OnCompleteListener<Void> {
  final SplashActivity activity;
  final FirebaseRemoteConfig remoteConfig;

  RemoteConfigCompleteListener(SplashActivity activity, FirebaseRemoteConfig remoteConfig) {
    this.activity = activity;
    this.remoteConfig = remoteConfig;
  }

  @Override
  public void onComplete(Task<Void> task) {
    // A failed fetch writes nothing, so any show_splash value saved earlier stays as it was.
    if (task.isSuccessful()) {
      remoteConfig.activateFetched();
      boolean showSplash = remoteConfig.getBoolean("show_splash");
      SharedPreferences.Editor editor = activity.prefs.edit();
      editor.putBoolean("show_splash", showSplash);
      editor.apply();
    }
  }
}
