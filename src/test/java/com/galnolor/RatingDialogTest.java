/*
 * Drives the rating prompt through MainActivity under Robolectric. start builds and resumes the
 * activity, then drains the main looper so posted work such as showing the prompt has run. prefs
 * opens the RatingDialog preferences, where the prompt keeps session_count and show_never.
 * rateFromMenu opens the same dialog from the options menu. Each test checks one path: counting
 * across launches, a high rating leading to the store, and a low rating leading to the feedback
 * form.
 */
package com.galnolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle, a prompt posted during setup would not be showing yet when the caller
        // looks for dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static SharedPreferences prefs() {
        return Phone.app().getSharedPreferences("RatingDialog", 0);
    }

    private static Dialog rateFromMenu(MainActivity main) {
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_rate));
        // Relies on the menu item having just shown a dialog; if it showed none, this returns an
        // older dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    /** Launch prompt: every second start; Later keeps counting; Never stops it; the menu still shows it. */
    @Test
    public void launchPromptEverySecondStartUntilNever() {
        // shownAfter[i] holds the running total of dialogs shown once start i+1 has finished.
        int[] shownAfter = new int[6];
        for (int i = 0; i < 6; i++) {
            start();
            shownAfter[i] = ShadowDialog.getShownDialogs().size();
            Dialog d = ShadowDialog.getLatestDialog();
            // getLatestDialog still returns the prompt from an earlier start after it was
            // dismissed, so isShowing is what tells whether this start showed one.
            if (d != null && d.isShowing()) {
                assertTrue(d instanceof StatusDialog);
                // The positive button (Later) is pressed only on the second start, so counting
                // goes on. The negative button (Never) is pressed on every other prompt.
                d.findViewById(i == 1 ? R.id.dialog_rating_button_positive
                        : R.id.dialog_rating_button_negative).performClick();
                assertFalse(d.isShowing());
            }
        }
        // Trace: starts 1 and 3 show nothing. Start 2 shows the prompt and Later keeps counting,
        // so start 4 shows it again. Never there sets show_never, so starts 5 and 6 add nothing.
        assertArrayEquals(new int[] {0, 1, 1, 2, 2, 2}, shownAfter);
        assertTrue(prefs().getBoolean("show_never", false));
        // Even with show_never set, the menu path still shows the dialog.
        assertTrue(rateFromMenu(start()).isShowing());
    }

    /** A rating of 4 on the launch prompt opens this app's store page and closes the prompt for good. */
    @Test
    public void highRatingOpensStore() {
        // Presetting session_count lets the first start of this test show the launch prompt
        // without looping through earlier starts.
        prefs().edit().putInt("session_count", 2).commit();
        MainActivity main = start();
        Dialog d = ShadowDialog.getLatestDialog();
        ((RatingBar) d.findViewById(R.id.dialog_rating_rating_bar)).setRating(4);
        // Setting the rating alone, with no button press, is expected to start the store intent;
        // getNextStartedActivity also removes it from the shadow's queue.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market link names this app's own package.
        assertEquals("market://details?id=com.galnolor", store.getDataString());
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("show_never", false));
    }

    /** Below 4 the feedback form replaces the stars; blank Submit shakes and sends nothing; text goes out via a chooser. */
    @Test
    public void lowRatingFeedbackForm() {
        MainActivity main = start();
        Dialog d = rateFromMenu(main);
        ((RatingBar) d.findViewById(R.id.dialog_rating_rating_bar)).setRating(3);
        // A rating of 3 starts nothing; the form below takes the place of the stars.
        assertNull(shadowOf(main).getNextStartedActivity());
        for (int id : new int[] {R.id.dialog_rating_feedback, R.id.dialog_rating_feedback_title,
                R.id.dialog_rating_feedback_buttons}) {
            assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        }
        for (int id : new int[] {R.id.dialog_rating_rating_bar, R.id.dialog_rating_buttons,
                R.id.dialog_rating_title, R.id.dialog_rating_icon}) {
            assertEquals(View.GONE, d.findViewById(id).getVisibility());
        }
        EditText input = d.findViewById(R.id.dialog_rating_feedback);
        View submit = d.findViewById(R.id.dialog_rating_button_feedback_submit);
        // Whitespace only counts as blank. Submit then leaves the dialog open, sets an animation
        // on the field and starts no activity.
        input.setText("   ");
        submit.performClick();
        assertTrue(d.isShowing());
        assertNotNull(input.getAnimation());
        assertNull(shadowOf(main).getNextStartedActivity());

        input.setText("Needs dark mode");
        submit.performClick();
        // The text is sent wrapped in a chooser; the plain-text SEND intent sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Needs dark mode", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(d.isShowing());
        // Sending feedback also sets show_never, so the launch prompt does not come back.
        assertTrue(prefs().getBoolean("show_never", false));
    }
}
