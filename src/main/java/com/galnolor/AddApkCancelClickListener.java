/*
 * Cancel handler for the add-apps screen: it clears the pending addApkTemp value, closes
 * AddApkActivity and opens MainActivity, leaving addApkSocialList unchanged.
 */
package com.galnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class AddApkCancelClickListener implements View.OnClickListener {

    final AddApkActivity activity;
    final SharedPreferences preferences;

    AddApkCancelClickListener(AddApkActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("addApkTemp", "");
        // apply() updates the in-memory value at once and writes to disk in the background.
        editor.apply();
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
