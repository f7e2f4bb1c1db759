/*
 * Handles a rating below the threshold.
 */
package com.galnolor;

/**
 * A rating below the threshold swaps the prompt for the feedback form.
 */
class LaunchLowRatingListener implements StatusDialog.Builder.LowRatingCallback {
    final MainActivity activity;

    LaunchLowRatingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogUpdate(StatusDialog dialog, float rating, boolean fromThreshold) {
        // The dialog is not dismissed, so the user stays in it to type feedback; the rating is not
        // read.
        dialog.showFeedbackForm();
    }
}
