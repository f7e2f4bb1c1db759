/*
 * Apply button of the Uninstall screen.
 */
package com.galnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Apply: drops the apps added by hand, so the main grid is back to the built-in social list.
 */
class RestoreUninstallListener implements View.OnClickListener {
    final UninstallActivity activity;
    final SharedPreferences preferences;

    RestoreUninstallListener(UninstallActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // apply writes in the background, but the in-memory preferences lose the key at once, so
        // the MainActivity started next already reads the built-in list.
        preferences.edit().remove("addApkSocialList").apply();
        // A new MainActivity is started and this screen finished, so the grid is built afresh.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
