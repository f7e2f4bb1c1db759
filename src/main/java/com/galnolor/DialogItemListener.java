/*
 * Ignores the rating and the threshold flag, and ignores the dialog passed in, acting only on the
 * one held from construction: it opens the store with that dialog's context, then dismisses it.
 */
package com.galnolor;

/**
 * Fallback for a high rating when the builder has no listener: opens the store page and closes
 * the dialog given to the constructor.
 */
class DialogItemListener implements StatusDialog.Builder.HighRatingCallback {
    final StatusDialog dialog;

    DialogItemListener(StatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDialogUpdate(StatusDialog ratingDialog, float rating, boolean fromThreshold) {
        dialog.openStore(dialog.context);
        dialog.dismiss();
    }
}
