/*
 * Inflates the exit layout and gives its button an ExitClickListener, which MainScreenTest expects
 * to finish this activity and then call System.exit(0).
 */
package com.galnolor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when Back is pressed on MainActivity; its Exit button ends the app.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.exit_btn).setOnClickListener(new ExitClickListener(this));
    }
}
