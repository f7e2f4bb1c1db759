/*
 * Checks SplashActivity's first-start and later-start paths. Robolectric does not reset static
 * fields between tests, so freshProcess clears the static initialized flag by reflection before
 * each test. The test times the splash delay with the paused main looper: idleFor moves the clock
 * forward and runs only what falls due.
 */
package com.galnolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void freshProcess() throws Exception {
        Field f = SplashActivity.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.setBoolean(null, false);
    }

    /** No-splash path: main after exactly 4 s without a tap; remote config stores show_splash; later starts skip the splash. */
    @Test
    public void noSplashGoesToMainAfterDelayAndLaterStartsGoStraight() {
        SharedPreferences status = Phone.app().getSharedPreferences("status", 0);
        // show_splash false picks the path that waits for the delay instead of a Continue tap; the
        // activity is expected to store true here.
        status.edit().putBoolean("show_splash", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3900 ms is just short of the delay, so nothing has started yet. The next 100 ms brings
        // the clock to exactly 4000 ms and fires it.
        shadowOf(Looper.getMainLooper()).idleFor(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(status.getBoolean("show_splash", false));
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second build in the same process finds initialized already set. It forwards to main at
        // once with REORDER_TO_FRONT as the only flag, and finishes.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, next.getFlags());
        assertTrue(again.isFinishing());
    }
}
