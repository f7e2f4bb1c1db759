/*
 * Builds the Add app screen: a three-column grid of launchable apps from NonSocialAppLister, each
 * with a tick box, plus Save and Cancel buttons. Both button listeners share one handle to the
 * "status" preferences, the file the main grid reads added apps from.
 */
package com.galnolor;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the launchable apps that are not on the social list yet. Ticked ones are added to
 * "addApkSocialList" on Save.
 */
public class AddApkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_apk);
        // One instance is passed to both listeners, so Save and Cancel read and write the same
        // pending and saved entries.
        SharedPreferences prefs = getSharedPreferences("status", MODE_PRIVATE);

        RecyclerView recyclerView = findViewById(R.id.addapk_recycler_view);
        // No span lookup is set, so every app card takes exactly one of the three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(
                new AddApkAdapter(this, new NonSocialAppLister(this).getNonSocialLaunchers()));

        // The listeners take the activity so they can start the next screen and finish this one.
        findViewById(R.id.addapk_save_btn).setOnClickListener(new AddApkSaveClickListener(this, prefs));
        findViewById(R.id.addapk_cancel_btn).setOnClickListener(new AddApkCancelClickListener(this, prefs));
    }
}
