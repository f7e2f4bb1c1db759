/*
 * Runs after the opening screen's delay to start the target app and close that screen.
 */
package com.galnolor;

import android.content.Intent;

/**
 * Starts the app OpeningActivity waited on, if it has a launch entry, and closes that screen.
 */
class OpenIntentRunnable implements Runnable {
    final OpeningActivity activity;
    final Intent intent;

    OpenIntentRunnable(OpeningActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // A null intent only skips the start; finish runs either way, so the waiting screen always
        // closes.
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
