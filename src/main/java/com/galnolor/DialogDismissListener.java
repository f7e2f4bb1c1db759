/*
 * Click listener that closes the StatusDialog it was built with, whatever view was tapped.
 */
package com.galnolor;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final StatusDialog dialog;

    DialogDismissListener(StatusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
