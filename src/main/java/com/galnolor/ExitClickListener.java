/*
 * Closes the exit screen on click, then ends the whole process with status 0.
 */
package com.galnolor;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
  final ExitActivity activity;

  ExitClickListener(ExitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
    System.exit(0);
  }
}
