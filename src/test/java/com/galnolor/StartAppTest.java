/*
 * Runs the app's start from end to end and prints what the main screen shows. It resets the
 * splash's static flag and installs two messenger apps. It follows this package's launch intent to
 * SplashActivity and taps Continue. The intent the splash started is then fed into MainActivity,
 * and each grid row and the options menu are bound and printed. The printed lines are the output;
 * the asserts check only the launch target, four grid rows and a non-empty menu.
 */
package com.galnolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The start: the phone's launcher opens the app from its MAIN/LAUNCHER entry, the person taps
 * Continue on the splash, and the main screen is printed. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherEntryLeadsThroughSplashToMainScreen() throws Exception {
        // Clears initialized so this run goes through the splash as a fresh process would, even if
        // an earlier test in the same JVM set it.
        Field initialized = SplashActivity.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        // Both are non-system apps with one launcher activity each (see Phone.install), so
        // launcher queries the app makes will find them.
        Phone.install("com.whatsapp", "WhatsApp", false);
        Phone.install("org.telegram.messenger", "Telegram", false);

        // Resolves the launch intent as a launcher would; it is non-null only while the manifest
        // gives com.galnolor a MAIN/LAUNCHER activity.
        Intent launch = Phone.app().getPackageManager().getLaunchIntentForPackage("com.galnolor");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the paused main looper ahead 4 s so the splash's timed work is due before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        splash.findViewById(R.id.splash_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent, with its flags and extras, is used to build MainActivity, so main
        // starts as it would after the real hand-off.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = grid.getAdapter();
        // Row 0 is the free-apps strip and row 1 the WhatsApp button, whose first child holds its
        // label. Every later row is one app with its open count and date. Phone.row binds each row
        // without a layout pass.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FreeAppsAdapter.FreeAppsViewHolder row = Phone.row(grid, i);
            if (i == 0) System.out.println("[free apps: " + row.facebookButton.getText() + " "
                    + row.twitterButton.getText() + " " + row.instagramButton.getText() + " "
                    + row.tumblrButton.getText() + " " + row.redditButton.getText() + " | "
                    + row.seeAllText.getText() + "]");
            else if (i == 1) System.out.println("[" + ((TextView) row.whatsappButton.getChildAt(0)).getText() + "]");
            else System.out.println(row.nameText.getText() + "  opened " + row.countText.getText()
                    + " times  " + row.dateText.getText());
        }
        // RoboMenu gives onCreateOptionsMenu a menu to fill without any action bar UI; checkable
        // items print [x] or [ ] by their checked state.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle()
                    + (menu.getItem(i).isCheckable() ? (menu.getItem(i).isChecked() ? " [x]" : " [ ]") : ""));
        }
        // Four rows: the two fixed rows plus two app rows.
        assertEquals(4, adapter.getItemCount());
        assertTrue(menu.size() > 0);
    }
}
