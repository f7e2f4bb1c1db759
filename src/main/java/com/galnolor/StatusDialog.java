/*
 * Rating dialog set up through its nested Builder. show() asks shouldShow whether this call counts
 * as a showing session. The first real show runs onCreate, which finds the views and lets
 * populateViews apply the builder's texts and colors and register this dialog as listener for the
 * bar and each button. A rating change goes to the high or low callback depending on the
 * threshold, supplying default callbacks when none were set, and then blocks later prompts. The
 * buttons dismiss, submit feedback or block prompts. The dialog reads the builder's fields
 * directly and writes default callbacks back into it.
 */
package com.galnolor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Rating prompt. Its state is kept in the prefs file named by PREFS_NAME: "show_never" blocks it
 * for good and "session_count" counts calls to show().
 */
public class StatusDialog
        extends androidx.appcompat.app.AppCompatDialog
        implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    /**
     * Prefs file for the rating state, separate from the "status" file that the main screen uses
     * and clears.
     */
    private final String PREFS_NAME = "RatingDialog";
    /**
     * Shared with the caller: texts and colors are read from it when the views are filled, and
     * default callbacks are stored back into it.
     */
    private Builder builder;
    Context context;
    private TextView titleView, feedbackTitleView;
    private RatingBar ratingBar;
    private Button negativeButton, positiveButton, rateButton, feedbackSubmitButton, feedbackCancelButton;
    private ImageView iconView;
    private EditText feedbackInput;
    private LinearLayout buttonsLayout, feedbackButtonsLayout;
    private SharedPreferences prefs;
    /**
     * Threshold and session count are copied when the dialog is built, so later builder changes do
     * not affect them, unlike the colors, which populateViews reads later.
     */
    private float ratingThreshold;
    private int sessionCount;


    /**
     * Only Builder.build() calls this.
     */
    private StatusDialog(Context context, Builder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
        sessionCount = builder.sessionCount;
        ratingThreshold = builder.ratingThreshold;
    }

    /**
     * Opens this app's page in the store.
     **/
    void openStore(Context context) {
        // storeUrl is a market: URI built from the package name; if no app handles it, a toast is
        // shown and no exception escapes.
        Uri uri = Uri.parse(builder.storeUrl);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts sessions and decides whether the dialog should be shown in this one.
     **/
    private boolean shouldShow(int requiredSessionCount) {
        // A required count of 1 returns before the prefs are read, so neither "show_never" nor the
        // counter applies and the counter is left untouched.
        if (requiredSessionCount == 1) return true;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean("show_never", false))
            return false;
        // The counter is shared by every StatusDialog in the app. Example with required 3: stored
        // 1 becomes 2 (hidden), 2 becomes 3 (hidden), then 3 matches, goes back to 1 and the
        // dialog shows, so it appears on every third call.
        int stored = prefs.getInt("session_count", 1);

        if (requiredSessionCount == stored) {
            // Required session reached: reset the counter and show the dialog.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("session_count", 1);
            editor.apply();
            return true;
        } else if (requiredSessionCount > stored) {
            // Increment value by 1 and don't show the dialog.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("session_count", stored + 1);
            editor.apply();
        } else {
            // Stored count is past the required one: restart counting at 2.
            SharedPreferences.Editor editor = prefs.edit();
            // A required count below 1 always ends here, since the stored count is never below 1,
            // so such a dialog never shows.
            editor.putInt("session_count", 2);
            editor.apply();
        }

        return false;
    }

    /**
     * Applies the builder's texts and colors to the views.
     **/
    private void populateViews() {

        // Runs from onCreate after all views are found; the texts come from the string resources
        // the Builder loaded.
        titleView.setText(builder.title);
        positiveButton.setText(builder.laterText);
        negativeButton.setText(builder.neverText);
        rateButton.setText(builder.rateText);
        feedbackTitleView.setText(builder.feedbackTitle);
        feedbackSubmitButton.setText(builder.submitText);
        feedbackCancelButton.setText(builder.cancelText);
        feedbackInput.setHint(builder.suggestionsHint);


        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);

        // A title color of 0 means unset and falls back to black; the input color and rating color
        // below also treat 0 as unset and keep the layout's look.
        feedbackTitleView.setTextColor(ContextCompat.getColor(
                context,
                builder.feedbackTitleColor == 0 ? R.color.black : builder.feedbackTitleColor
        ));

        if (builder.inputTextColor != 0) {
            feedbackInput.setTextColor(ContextCompat.getColor(context, builder.inputTextColor));
        }

        if (builder.ratingColor != 0) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // The progress drawable is taken as a layer list of background (0), secondary
                // progress (1) and progress (2); the filled layers get the rating color, and the
                // background gets the chosen background color or grey_200.
                LayerDrawable star = (LayerDrawable) ratingBar.getProgressDrawable();
                star.getDrawable(2).setColorFilter(ContextCompat.getColor(context, builder.ratingColor), PorterDuff.Mode.SRC_ATOP);
                star.getDrawable(1).setColorFilter(ContextCompat.getColor(context, builder.ratingColor), PorterDuff.Mode.SRC_ATOP);
                int colorBackground = builder.ratingBackgroundColor != 0 ? builder.ratingBackgroundColor : R.color.grey_200;
                star.getDrawable(0).setColorFilter(ContextCompat.getColor(context, colorBackground), PorterDuff.Mode.SRC_ATOP);
            } else {
                // Up to and including KitKat, the whole drawable is tinted with the rating color
                // instead.
                DrawableCompat.setTint(ratingBar.getProgressDrawable(),
                        ContextCompat.getColor(context, builder.ratingColor));
            }
        }

        // The dialog handles the bar and all five buttons itself; onRatingChanged later gives the
        // rate button its own listener.
        ratingBar.setOnRatingBarChangeListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        feedbackSubmitButton.setOnClickListener(this);
        feedbackCancelButton.setOnClickListener(this);
    }

    /**
     * Swaps the rating section for the feedback section. The views exist only after onCreate,
     * which runs on the first successful show(), so this needs the dialog to have been shown.
     */
    final void showFeedbackForm() {
        buttonsLayout.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        ratingBar.setVisibility(View.GONE);

        feedbackTitleView.setVisibility(View.VISIBLE);
        feedbackInput.setVisibility(View.VISIBLE);
        feedbackButtonsLayout.setVisibility(View.VISIBLE);
    }

    private void createHighRatingListener() {
        // Stored in the builder, so later rating changes reuse it instead of creating another.
        builder.highRatingListener = new DialogItemListener(this);
    }

    private void createLowRatingListener() {
        // The default low-rating response opens the feedback form.
        builder.lowRatingListener = new LowRatingListener(this);
    }

    private void suppressFuturePrompts() {
        // After this, shouldShow returns false for any required count other than 1.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_never", true);
        editor.apply();
    }

    @Override
    public void onClick(View view) {
        // Maybe-later and feedback-cancel only dismiss, so the session counter keeps running and
        // the prompt can return.
        switch (view.getId()) {
            case R.id.dialog_rating_button_positive:
            case R.id.dialog_rating_button_feedback_cancel:
                dismiss();
                break;
            case R.id.dialog_rating_button_feedback_submit:
                // Example: input made only of spaces trims to an empty string, so the field shakes
                // and the dialog stays open with nothing sent.
                String feedback = feedbackInput.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)) {
                    Animation anim = AnimationUtils.loadAnimation(context, R.anim.shake);
                    feedbackInput.startAnimation(anim);
                    return;
                }
                if (builder.feedbackListener != null) {
                    builder.feedbackListener.onFeedbackSubmitted(feedback);
                }
                // Falls through: after submitting, the dialog closes and is not shown again.
            case R.id.dialog_rating_button_negative:
                // Never, and a completed submit, dismiss and block all later prompts.
                dismiss();
                suppressFuturePrompts();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable
                (Color.TRANSPARENT));
        setContentView(R.layout.dialog_rating);

        titleView = findViewById(R.id.dialog_rating_title);
        negativeButton = findViewById(R.id.dialog_rating_button_negative);
        positiveButton = findViewById(R.id.dialog_rating_button_positive);
        rateButton = findViewById(R.id.dialog_rating_button_rate);
        feedbackTitleView = findViewById(R.id.dialog_rating_feedback_title);
        feedbackSubmitButton = findViewById(R.id.dialog_rating_button_feedback_submit);
        feedbackCancelButton = findViewById(R.id.dialog_rating_button_feedback_cancel);
        ratingBar = findViewById(R.id.dialog_rating_rating_bar);
        iconView = findViewById(R.id.dialog_rating_icon);
        feedbackInput = findViewById(R.id.dialog_rating_feedback);
        buttonsLayout = findViewById(R.id.dialog_rating_buttons);
        feedbackButtonsLayout = findViewById(R.id.dialog_rating_feedback_buttons);

        // Needs every view found above; populateViews uses them without null checks.
        populateViews();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        boolean isHighRating;
        // Runs for every rating change, whether from the user or not. Example with threshold 4:
        // 4.0 counts as high and 3.5 as low.
        if (ratingBar.getRating() >= ratingThreshold) {
            isHighRating = true;
            // In both branches the rate button's listener from populateViews is replaced.
            rateButton.setOnClickListener(new DialogDismissListener(this));
            if (builder.highRatingListener == null) {
                createHighRatingListener();
            }
            builder.highRatingListener.onDialogUpdate(this, ratingBar.getRating(), true);
        } else {
            isHighRating = false;
            rateButton.setOnClickListener(new DialogDismissListener(this));
            if (builder.lowRatingListener == null) {
                createLowRatingListener();
            }
            builder.lowRatingListener.onDialogUpdate(this, ratingBar.getRating(), false);
        }

        if (builder.ratingChangedListener != null) {
            builder.ratingChangedListener.onRatingChanged(ratingBar.getRating(), isHighRating);
        }
        // Any rating change blocks later prompts, even if the dialog is then closed with
        // maybe-later.
        suppressFuturePrompts();
    }

    @Override
    public void show() {
        if (shouldShow(sessionCount))    // checks if should show
            super.show();
    }

    /**
     * Holds the dialog's settings. Colors of 0 mean unset; the session count and threshold default
     * to 1, so the dialog shows on every call and any rating of 1 or more counts as high.
     */
    public static class Builder {
        private final Context context;
        private int sessionCount = 1;
        private int ratingColor, ratingBackgroundColor, feedbackTitleColor, inputTextColor;
        private String title, laterText, neverText, rateText, feedbackTitle, submitText, cancelText, suggestionsHint;
        private float ratingThreshold = 1;
        private HighRatingCallback highRatingListener;
        private LowRatingCallback lowRatingListener;
        private FeedbackCallback feedbackListener;
        private RatingChangedCallback ratingChangedListener;
        private String storeUrl;

        public Builder(Context context) {
            this.context = context;
            // The package name is appended after the id= query key, so each app points at its own
            // store page.
            storeUrl = "market://details?id=" + context.getPackageName();
            loadStrings();
        }

        /**
         * Prepare all string resources.
         */
        private void loadStrings() {
            title = context.getString(R.string.rating_dialog_experience);
            laterText = context.getString(R.string.rating_dialog_maybe_later);
            neverText = context.getString(R.string.rating_dialog_never);
            feedbackTitle = context.getString(R.string.rating_dialog_feedback_title);
            submitText = context.getString(R.string.rating_dialog_submit);
            cancelText = context.getString(R.string.rating_dialog_cancel);
            rateText = context.getString(R.string.rating_dialog_rate);
            suggestionsHint = context.getString(R.string.rating_dialog_suggestions);
        }

        /**
         * Dialog will only be shown if the total session count is reached.
         *
         * @param count total sessions required to show the dialog, default = 1
         */
        public Builder sessionCount(int count) {
            // A value of 1 skips both the counter and the never flag; values below 1 mean the
            // dialog never shows.
            this.sessionCount = count;
            return this;
        }

        /**
         * Sets the rating from which the high-rating listener is used instead of the low-rating one.
         */
        public Builder threshold(float rating) {
            // Compared with >=, so a rating equal to the threshold counts as high.
            this.ratingThreshold = rating;
            return this;
        }

        /**
         * Sets the rating bar color; 0 keeps the default colors.
         *
         * @param ratingColor Color resource
         */
        public Builder ratingColor(int ratingColor) {
            this.ratingColor = ratingColor;
            return this;
        }

        /**
         * Receives the text submitted in the feedback form.
         */
        public Builder feedbackListener(FeedbackCallback feedbackListener) {
            this.feedbackListener = feedbackListener;
            return this;
        }

        /**
         * Called when the selected rating reaches the threshold.
         */
        public Builder highRatingListener(HighRatingCallback listener) {
            highRatingListener = listener;
            return this;
        }

        /**
         * Called when the selected rating is below the threshold.
         */
        public Builder lowRatingListener(LowRatingCallback listener) {
            lowRatingListener = listener;
            return this;
        }

        /**
         * Creates the dialog.
         */
        public StatusDialog build() {
            // The builder is passed by reference, so the dialog sees later setter calls on it for
            // any field it reads after construction.
            return new StatusDialog(context, this);
        }

        /**
         * Triggered when the user selects a rating at or above the threshold.
         */
        public interface HighRatingCallback {
            /**
             * High-rating listeners always get true as the third argument.
             */
            void onDialogUpdate(StatusDialog ratingDialog, float rating, boolean fromThreshold);
        }

        /**
         * Triggered when the user selects a rating below the threshold.
         */
        public interface LowRatingCallback {
            /**
             * Low-rating listeners always get false as the third argument.
             */
            void onDialogUpdate(StatusDialog ratingDialog, float rating, boolean fromThreshold);
        }

        /**
         * A call back that is triggered when the user types and submits feedback.
         */
        public interface FeedbackCallback {
            void onFeedbackSubmitted(String feedback);
        }

        /**
         * An item listener that watches for changes in the RatingBar
         */
        interface RatingChangedCallback {
            /**
             * Receives the rating and whether it met the threshold.
             */
            void onRatingChanged(float rating, boolean fromThreshold);
        }
    }

}
