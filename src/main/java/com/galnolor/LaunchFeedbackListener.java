/*
 * Turns the text from the feedback form into an ACTION_SEND intent and lets the user pick where to
 * send it.
 */
package com.galnolor;

import android.content.Intent;

/**
 * Sends the submitted feedback as plain text through the system chooser.
 */
class LaunchFeedbackListener implements StatusDialog.Builder.FeedbackCallback {
    final MainActivity activity;

    LaunchFeedbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedbackSubmitted(String feedback) {
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, feedback);
        textIntent.setType("text/plain");
        // The chooser always asks, with the literal "Feedback" as its title; empty feedback is
        // still sent.
        activity.startActivity(Intent.createChooser(textIntent, "Feedback"));
    }
}
