/*
 * Cancel button of the Uninstall screen.
 */
package com.galnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Cancel: back to MainActivity with nothing changed.
 */
class ReturnToMainListener implements View.OnClickListener {
    final UninstallActivity activity;
    final SharedPreferences preferences;

    ReturnToMainListener(UninstallActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // Starts a new MainActivity instead of only finishing, so the grid is rebuilt; the
        // preferences are left untouched.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
