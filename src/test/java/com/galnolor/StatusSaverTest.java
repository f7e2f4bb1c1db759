/*
 * Tests WhatsappStatusSaver against files written into Robolectric's external storage. status
 * writes a file into WhatsApp/Media/.Statuses with a chosen modified time. open builds the
 * activity, and files reads the order of the adapter's data. answer replays the result of the
 * permission request the activity started with code 123. Permissions are granted or denied on the
 * shadow application before open, since the activity checks them during setup. NoThumbnails
 * shadows every ImageView, so binding rows with file URIs skips decoding.
 */
package com.galnolor;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StatusSaverTest.NoThumbnails.class)
public class StatusSaverTest {
    /** Skips thumbnail decoding, which Robolectric's legacy graphics cannot do for a file. */
    @Implements(ImageView.class)
    public static class NoThumbnails extends ShadowView {
        /**
         * Only setImageURI is replaced; other ImageView calls still go through ShadowView.
         */
        @Implementation
        protected void setImageURI(Uri uri) {
        }
    }

    /**
     * The one permission the activity asks for; answer also sends it back as the names array.
     */
    private static final String[] PERM = {WRITE_EXTERNAL_STORAGE};
    /**
     * Root of the simulated external storage; both the statuses and the Status Saver copies live
     * under it.
     */
    private final File ext = Environment.getExternalStorageDirectory();

    private void status(String name, String body, long modified) throws Exception {
        File f = new File(ext, "WhatsApp/Media/.Statuses/" + name);
        // The mkdirs result is ignored because the folder already exists after the first call.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), body.getBytes());
        // Modified time in milliseconds; the list is sorted by it, newest first, so distinct
        // values fix the expected order.
        assertTrue(f.setLastModified(modified));
    }

    private static List<String> files(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's statuses field directly, so the order checked is the data order, not
        // the drawn rows.
        for (StatusItem item : ((StatusAdapter) list.getAdapter()).statuses) names.add(item.getFileName());
        return names;
    }

    /** The system's answer to the pending permission request, delivered as the platform does. */
    private static void answer(Activity act, int... results) {
        // The permission request shows up as an activity started for a result. Taking it also
        // removes it, so a later peek sees only a new request.
        ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(123, asked.requestCode);
        // The results go back in the extras the platform's permission dialog returns, so
        // onRequestPermissionsResult runs as for a real answer; an empty results array is how a
        // cancelled request arrives.
        shadowOf(act).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERM)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private static WhatsappStatusSaver open() {
        return Robolectric.buildActivity(WhatsappStatusSaver.class).setup().get();
    }

    /** Job: statuses newest first as "Status: N"; Save copies one to Status Saver; pull to refresh. */
    @Test
    public void listsNewestFirstSavesAndRefreshes() throws Exception {
        shadowOf(Phone.app()).grantPermissions(PERM);
        // Times of 1e9, 3e9 and 2e9 ms give the order m.jpg, a.mp4, z.jpg, whatever the names or
        // the writing order.
        status("z.jpg", "old", 1_000_000_000L);
        status("m.jpg", "new", 3_000_000_000L);
        status("a.mp4", "mid", 2_000_000_000L);
        WhatsappStatusSaver act = open();
        RecyclerView list = act.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("m.jpg", "a.mp4", "z.jpg"), files(list));
        StatusAdapter.StatusViewHolder row = Phone.row(list, 1);
        // Row labels count from 1 by position, so position 1 reads Status: 2.
        assertEquals("Status: 2", row.nameView.getText().toString());

        // Save copies the file into Status Saver under the same name and content, then toasts the
        // full path.
        row.saveButton.performClick();
        assertEquals("mid", new String(Files.readAllBytes(new File(ext, "Status Saver/a.mp4").toPath())));
        assertEquals("Saved to: " + ext + "/Status Saver/a.mp4", ShadowToast.getTextOfLatestToast());

        status("n.jpg", "newest", 4_000_000_000L);
        SwipeRefreshLayout swipe = act.findViewById(R.id.swipeRecyclerView);
        // setRefreshing only shows the spinner. Calling the private mListener, fetched by
        // reflection, does what a pull gesture would without touch events; it must reload the list
        // and turn refreshing off.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());
        // The file written at 4e9 ms is newest, so after refresh it goes to the top.
        assertEquals(Arrays.asList("n.jpg", "m.jpg", "a.mp4", "z.jpg"), files(list));
    }

    /** Rule: no list before code 123 is granted; a denial explains and asks again while the rationale is due, and stops after "don't ask again"; no folder lists nothing. */
    @Test
    public void waitsForPermissionAsksAgainAndExplains() {
        shadowOf(Phone.app()).denyPermissions(PERM);
        WhatsappStatusSaver act = open();
        // Request code 7 is not the activity's own, so even a grant there must not load the list.
        act.onRequestPermissionsResult(7, PERM, new int[]{PERMISSION_GRANTED});
        // With no rationale due, a denial ends it: no new request, no dialog and no adapter.
        answer(act, PERMISSION_DENIED);
        assertNull(shadowOf(act).peekNextStartedActivityForResult());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(act.<RecyclerView>findViewById(R.id.recycler_view).getAdapter());

        // From here on the rationale is due, so the next activity explains before it asks.
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        act = open();
        // First pass: the dialog shows, OK asks again, and the empty (cancelled) result counts as
        // not granted, so the dialog shows again. The second pass grants.
        for (int[] results : new int[][]{{}, {PERMISSION_GRANTED}}) {
            assertNull(shadowOf(act).peekNextStartedActivityForResult());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The positive button starts the request; idling lets anything it posted run before
            // answer takes the request.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            answer(act, results);
        }
        // Granted, but this test writes no status files, so the adapter exists and is empty.
        assertEquals(0, act.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
    }

    /** Job: the menu opens WhatsApp when it is installed, and does nothing otherwise. */
    @Test
    public void menuOpensWhatsappOnlyWhenInstalled() {
        shadowOf(Phone.app()).grantPermissions(PERM);
        WhatsappStatusSaver act = open();
        Menu menu = new RoboMenu(act);
        act.onCreateOptionsMenu(menu);
        // With WhatsApp not installed, the item is still handled (true) but starts nothing.
        assertTrue(act.onOptionsItemSelected(menu.findItem(R.id.menu_item_what)));
        assertNull(shadowOf(act).getNextStartedActivity());
        // After the install, the same item starts an activity in WhatsApp's package; only the
        // package is checked.
        Phone.install("com.whatsapp", "WhatsApp", false);
        act.onOptionsItemSelected(menu.findItem(R.id.menu_item_what));
        assertEquals("com.whatsapp", shadowOf(act).getNextStartedActivity().getComponent().getPackageName());
    }
}
