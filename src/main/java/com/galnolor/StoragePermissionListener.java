/*
 * Click handler of the rationale dialog.
 */
package com.galnolor;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * The rationale dialog's button: asks for storage permission with request code 123, the code
 * WhatsappStatusSaver.onRequestPermissionsResult checks.
 */
class StoragePermissionListener implements DialogInterface.OnClickListener {
    final WhatsappStatusSaver activity;

    StoragePermissionListener(WhatsappStatusSaver activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The answer arrives later in the activity's onRequestPermissionsResult; 123 has to stay
        // equal to the code checked there, or the two no longer match.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }
}
