/*
 * Robolectric tests for the Add app and Uninstall screens, run on a simulated phone that gets one
 * system app and three user apps before each test. Each test builds the activity, clicks rows and
 * buttons in its RecyclerView, and then checks the "status" preferences and the next started
 * intent. The preferences persist between steps within a test, so the order of steps matters.
 */
package com.galnolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AddAndUninstallTest {
    private SharedPreferences prefs;

    @Before
    public void phone() {
        // Mode 0 is MODE_PRIVATE; this is the file the screens write, so the assertions read what
        // the listeners stored.
        prefs = Phone.app().getSharedPreferences("status", 0);
        // The entry marked true is the one both screens leave out, in line with the FLAG_SYSTEM
        // filter; the social app is hidden by Add app but listed by Uninstall.
        Phone.install("com.android.settings", "Settings", true);
        Phone.install("com.whatsapp", "WhatsApp", false);
        Phone.install("com.example.notes", "Notes", false);
        Phone.install("com.example.maps", "Maps", false);
    }

    /**
     * Collects label texts in adapter order, so an index in the result equals an adapter position,
     * which the later taps rely on.
     */
    private static List<String> labels(Activity act, int listId, int labelId) {
        RecyclerView list = act.findViewById(listId);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) Phone.row(list, i).itemView.findViewById(labelId)).getText().toString());
        }
        return labels;
    }

    /**
     * Clicks a view inside the row at the given adapter position.
     */
    private static void tap(Activity act, int listId, int position, int viewId) {
        Phone.row(act.<RecyclerView>findViewById(listId), position).itemView.findViewById(viewId).performClick();
    }

    /**
     * Both return paths must start MainActivity and finish the current screen.
     */
    private static void assertBackToMain(Activity act) {
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /** Job: Add app lists user non-social apps; a recycled row shows its own tick; Save stores the ticked ones and the main grid shows them. */
    @Test
    public void addAppSavesTickedAppsToMainGrid() {
        AddApkActivity act = Robolectric.buildActivity(AddApkActivity.class).setup().get();
        List<String> shown = labels(act, R.id.addapk_recycler_view, R.id.addapk_Apk_Name);
        assertTrue(shown.containsAll(Arrays.asList("Notes", "Maps")));
        assertFalse(shown.contains("Settings") || shown.contains("WhatsApp"));
        // Save with nothing ticked must start nothing and write no key.
        act.findViewById(R.id.addapk_save_btn).performClick();
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(prefs.contains("addApkSocialList"));

        // Checks that tick state belongs to the position, not to the recycled view.
        RecyclerView list = act.findViewById(R.id.addapk_recycler_view);
        AddApkAdapter.AddApkViewHolder row = Phone.row(list, shown.indexOf("Maps"));
        // Ticks Maps, then rebinds the same holder to Notes, which must show unticked; ticking
        // there picks Notes, and rebinding to Maps shows its tick again.
        row.checkBox.performClick();
        list.getAdapter().bindViewHolder(row, shown.indexOf("Notes"));
        assertFalse(row.checkBox.isChecked());
        row.checkBox.performClick();
        list.getAdapter().bindViewHolder(row, shown.indexOf("Maps"));
        assertTrue(row.checkBox.isChecked());
        act.findViewById(R.id.addapk_save_btn).performClick();
        // The exact string fixes both the order of the two packages and the comma after each one.
        assertEquals("com.example.maps,com.example.notes,", prefs.getString("addApkSocialList", null));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from the started intent must show the saved apps beside the
        // built-in social app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(labels(main, R.id.recycler_view, R.id.Apk_Name).containsAll(Arrays.asList("WhatsApp", "Notes", "Maps")));
    }

    /** Job: Add app's Cancel drops the pending pick and returns to the main screen. */
    @Test
    public void addAppCancelDropsPick() {
        AddApkActivity act = Robolectric.buildActivity(AddApkActivity.class).setup().get();
        // Ticks the first row so that a pick is pending.
        tap(act, R.id.addapk_recycler_view, 0, R.id.addapk_checkBox);
        // A tick writes the pending pick to "addApkTemp" before any Save.
        assertNotEquals("", prefs.getString("addApkTemp", ""));
        act.findViewById(R.id.addapk_cancel_btn).performClick();
        // The null default proves Cancel leaves the key as an empty string rather than removing
        // it.
        assertEquals("", prefs.getString("addApkTemp", null));
        assertFalse(prefs.contains("addApkSocialList"));
        assertBackToMain(act);
    }

    /** Job: Uninstall lists user launcher apps; a tap asks the system to uninstall; only RESULT_OK reloads. */
    @Test
    public void uninstallAsksSystemAndReloadsOnSuccess() {
        // The system app is absent, but the social app is listed here because Uninstall shows
        // every user launcher app.
        UninstallActivity act = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        List<String> shown = labels(act, R.id.uninstall_recycler_view, R.id.apk_name);
        assertTrue(shown.containsAll(Arrays.asList("WhatsApp", "Notes", "Maps")));
        assertFalse(shown.contains("Settings"));

        // A card tap must start the system uninstall for a result, with a package: URI for that
        // app.
        tap(act, R.id.uninstall_recycler_view, shown.indexOf("Notes"), R.id.apk_card_view);
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, asked.intent.getAction());
        assertEquals("package:com.example.notes", asked.intent.getDataString());
        // The test removes the app itself so that a reload can show the change.
        ShadowPackageManager pm = shadowOf(Phone.app().getPackageManager());
        pm.removeActivity(new ComponentName("com.example.notes", "com.example.notes.Main"));
        pm.removePackage("com.example.notes");
        RecyclerView.Adapter<?> before = act.recyclerView.getAdapter();
        // A cancelled result must keep the same adapter instance, meaning no reload.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, act.recyclerView.getAdapter());
        // Only RESULT_OK rebuilds the list, which then lacks Notes.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, null);
        shown = labels(act, R.id.uninstall_recycler_view, R.id.apk_name);
        assertFalse(shown.contains("Notes"));
        assertTrue(shown.containsAll(Arrays.asList("WhatsApp", "Maps")));
    }

    /** Job: Uninstall's Apply drops "addApkSocialList", Cancel keeps it; both return to the main screen. */
    @Test
    public void uninstallApplyResetsAddedAppsCancelKeeps() {
        // commit writes at once, so the activity started next sees the entry.
        prefs.edit().putString("addApkSocialList", "com.example.notes,").commit();
        UninstallActivity act = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // Cancel must keep the saved list unchanged.
        act.findViewById(R.id.uninstall_cancel_btn).performClick();
        assertEquals("com.example.notes,", prefs.getString("addApkSocialList", null));
        assertBackToMain(act);

        // A fresh activity is built because the first one has finished.
        act = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        act.findViewById(R.id.uninstall_apply_btn).performClick();
        assertFalse(prefs.contains("addApkSocialList"));
        assertBackToMain(act);
    }
}
