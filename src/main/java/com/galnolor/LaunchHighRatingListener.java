/*
 * Handles a rating at or above the threshold.
 */
package com.galnolor;

/**
 * A rating at or above the threshold opens this app's store page and closes the prompt.
 */
class LaunchHighRatingListener implements StatusDialog.Builder.HighRatingCallback {
    final MainActivity activity;

    LaunchHighRatingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogUpdate(StatusDialog dialog, float rating, boolean fromThreshold) {
        // Starts the store page from the activity, not the dialog's context; the rating and the
        // flag are not read.
        dialog.openStore(activity);
        dialog.dismiss();
    }
}
