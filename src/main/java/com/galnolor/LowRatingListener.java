/*
 * Low-rating callback that ignores the rating and the dialog passed in, and switches the dialog it
 * was built with to its feedback form.
 */
package com.galnolor;

class LowRatingListener implements StatusDialog.Builder.LowRatingCallback{
    final StatusDialog dialog;

    LowRatingListener(StatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDialogUpdate(StatusDialog dialog, float rating, boolean highRating) {
        this.dialog.showFeedbackForm();
    }
}
