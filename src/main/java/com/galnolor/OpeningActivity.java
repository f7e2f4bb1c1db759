/*
 * Shows a short message and, one second later, hands OpenIntentRunnable the launch intent of the
 * package named in the "ApplicationPackageName" extra. The "clickCount" extra picks the message: 2
 * and 3 get their own strings, and any other count keeps the layout's text.
 */
package com.galnolor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OpeningActivity extends AppCompatActivity {
    private String packageName = "";
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening);
        TextView textView = findViewById(R.id.opening_text);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            packageName = extras.getString("ApplicationPackageName");
            clickCount = extras.getInt("clickCount");
        }
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, so the runnable can receive null.
        final Intent appIntent = getPackageManager().getLaunchIntentForPackage(packageName);

        if (clickCount == 2) {
            textView.setText(getString(R.string.opening_text_2));
        } else if (clickCount == 3) {
            textView.setText(getString(R.string.opening_text_3));
        }
        new Handler().postDelayed(new OpenIntentRunnable(OpeningActivity.this, appIntent), 1000);
    }
}
