/*
 * Robolectric tests for MainActivity: the grid built from installed social apps plus
 * "addApkSocialList", per-app open counts and dates kept in "status", notification scheduling and
 * its menu toggle, the other menu items, the exit flow and the push service. setUp resets
 * FreeAppsAdapter's static counters, clears the subscribed topics, installs four user apps and
 * saves one added package, so every test starts from the same state. startMain always drains the
 * main looper so posted ad loads and bindings finish.
 */
package com.galnolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.view.Menu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Initialised for each test instance before setUp runs; it is the same file MainActivity uses.
     */
    private final SharedPreferences status = Phone.app().getSharedPreferences("status", 0);

    @Before
    public void setUp() {
        FreeAppsAdapter.adClickCount = 0;
        // Set to 3 so the every-third-click checks hold no matter which test ran before.
        FreeAppsAdapter.adClickThreshold = 3;
        FirebaseMessaging.getInstance().getTopics().clear();
        Phone.install("com.whatsapp", "WhatsApp", false);
        Phone.install("org.telegram.messenger", "Telegram", false);
        Phone.install("com.example.notes", "Notes", false);
        Phone.install("com.example.game", "Game", false);
        // Saved with no trailing comma; the grid test shows that this single entry is still read.
        status.edit().putString("addApkSocialList", "com.example.notes").commit();
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work, such as ad loads, before the test looks at the grid.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static FreeAppsAdapter.FreeAppsViewHolder row(MainActivity main, int i) {
        return Phone.row(main.findViewById(R.id.recycler_view), i);
    }

    private static FreeAppsAdapter adapter(MainActivity main) {
        return (FreeAppsAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter();
    }

    /**
     * Reads the adapter's private appNames list by reflection, since its order is otherwise
     * visible only through bound rows.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(MainActivity main) throws Exception {
        Field f = FreeAppsAdapter.class.getDeclaredField("appNames");
        f.setAccessible(true);
        return (List<String>) f.get(adapter(main));
    }

    /** Main grid: fixed entries then exactly the social and saved apps; spans; a row's stored count and date. */
    @Test
    public void gridListsSocialAndSavedAppsWithSpansAndStats() throws Exception {
        // The count is stored under the package name and the date under the package name plus
        // "_date"; the row must show both as text.
        status.edit().putInt("com.whatsapp", 5).putString("com.whatsapp_date", "Jan 1, 2024").commit();
        MainActivity main = startMain();
        List<String> names = names(main);
        // Positions 0 and 1 hold the fixed strip and button entries; the rest are sorted before
        // comparing because their order is not asserted.
        assertEquals(Arrays.asList("freeapps", "whatsapp"), names.subList(0, 2));
        List<String> apps = new ArrayList<>(names.subList(2, names.size()));
        Collections.sort(apps);
        // Game is installed but neither social nor saved, so it must be missing; Notes is present
        // only through the saved list.
        assertEquals(Arrays.asList("com.example.notes", "com.whatsapp", "org.telegram.messenger"), apps);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) ((RecyclerView)
                main.findViewById(R.id.recycler_view)).getLayoutManager()).getSpanSizeLookup();
        // Same rule as GridSpanSizeLookup: the first two positions fill all three columns.
        for (int i = 0; i < names.size(); i++) assertEquals(i < 2 ? 3 : 1, spans.getSpanSize(i));
        FreeAppsAdapter.FreeAppsViewHolder h = row(main, names.indexOf("com.whatsapp"));
        assertEquals("WhatsApp", h.nameText.getText().toString());
        assertEquals("5", h.countText.getText().toString());
        assertEquals("Jan 1, 2024", h.dateText.getText().toString());
    }

    /** Launch an app: counts each open; OpeningActivity for opens 1-3, the app itself from 4; the ad every 3rd launch. */
    @Test
    public void cardClicksCountOpenAndLaunchWithAdEveryThreshold() throws Exception {
        MainActivity main = startMain();
        FreeAppsAdapter.FreeAppsViewHolder h = row(main, names(main).indexOf("com.whatsapp"));
        // Six clicks on one card: each raises the stored count to n and updates the row's count
        // and date at once. Clicks 1 to 3 go through OpeningActivity with n as clickCount; from
        // click 4 the app's own launch intent is started. Example: n=3 is the first ad click and
        // the last OpeningActivity one.
        for (int n = 1; n <= 6; n++) {
            // Read again each round because, after an ad is shown, the adapter holds a new loaded
            // one only once the looper is idled.
            InterstitialAd ad = adapter(main).interstitialAd;
            assertTrue(ad.isLoaded());
            h.card.performClick();
            assertEquals(n % 3 == 0, !ad.isLoaded());
            assertEquals(n, status.getInt("com.whatsapp", 0));
            assertEquals("" + n, h.countText.getText().toString());
            assertFalse(status.getString("com.whatsapp_date", "").isEmpty());
            Intent started = shadowOf(main).getNextStartedActivity();
            if (n < 4) {
                assertEquals(OpeningActivity.class.getName(), started.getComponent().getClassName());
                assertEquals("com.whatsapp", started.getStringExtra("ApplicationPackageName"));
                assertEquals(n, started.getIntExtra("clickCount", 0));
            } else {
                assertEquals("com.whatsapp", started.getComponent().getPackageName());
            }
            // Lets the ad reload before the next click.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Notifications: fresh start posts id 1, subscribes and sets the next 19:01 alarm; the menu toggle turns it off and on, below Android O too; the alarm posts id 2 opening the splash. */
    @Test
    public void notificationsAlarmAndMenuToggle() {
        // Starts MainActivity in a zone where local time is about 21:00, so the next 19:01 falls
        // on the next day and must be less than a day away. The default zone is restored in
        // finally even if the start fails.
        TimeZone zone = TimeZone.getDefault();
        // Minutes from the current UTC minute of day to 21:00. Example: at 10:30 UTC, minute 630,
        // the offset is (1260 - 630) mod 1440 = 630, which gives GMT+10:30.
        int offset = Math.floorMod(21 * 60 - (int) (System.currentTimeMillis() / 60_000 % 1440), 1440);
        TimeZone evening = TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60));
        TimeZone.setDefault(evening);
        MainActivity main;
        try {
            main = startMain();
        } finally {
            TimeZone.setDefault(zone);
        }
        ShadowNotificationManager notes = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        // On a fresh start with no stored setting, notification 1 is posted and the "bildirim"
        // topic subscribed.
        assertNotNull(notes.getNotification(1));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("bildirim"));
        // The alarm must be an RTC_WAKEUP alarm that fires within the next day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long untilAlarm = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(untilAlarm > 0 && untilAlarm < 86_400_000L);
        // The trigger is read in the evening zone, since the activity scheduled it while that zone
        // was the default.
        Calendar at = Calendar.getInstance(evening);
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, at.get(Calendar.MINUTE));
        assertEquals(NotificationAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // RoboMenu gives onCreateOptionsMenu a menu to fill; the toggle starts checked because
        // notifications default to on.
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_action_notf).isChecked());
        // Turning it off cancels every notification, drops the topic and stores false.
        main.onOptionsItemSelected(menu.findItem(R.id.menu_action_notf));
        assertEquals(0, notes.size());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("bildirim"));
        assertFalse(status.getBoolean("notification", true));
        // A restart with false stored must post nothing.
        startMain();
        assertEquals(0, notes.size());
        // Turning it on again posts notification 1 and stores true.
        main.onOptionsItemSelected(menu.findItem(R.id.menu_action_notf));
        assertNotNull(notes.getNotification(1));
        assertTrue(status.getBoolean("notification", false));

        // Firing the receiver directly must post notification 2, whose tap opens SplashActivity.
        new NotificationAlarmReceiver().onReceive(main, new Intent());
        Intent open = shadowOf(notes.getNotification(2).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

        // Restarting with notifications on sets up the state again before the toggle is tested on
        // the older branch.
        startMain();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced below Android O to take that branch and is restored in finally so
        // later tests are unaffected; turning it off there must still clear notifications and the
        // topic.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            main.onOptionsItemSelected(menu.findItem(R.id.menu_action_notf));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(0, notes.size());
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("bildirim"));
    }

    /** Menu: Add app and Uninstall through the loaded interstitial, WhatsApp, share chooser, privacy page, Reset. */
    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        // The activity's own interstitial is read by reflection to see whether a menu item showed
        // it.
        Field adField = MainActivity.class.getDeclaredField("interstitialAd");
        adField.setAccessible(true);
        Menu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // Add app and Uninstall show the ad first, so it is no longer loaded, while the third item
        // shows none; each then starts its screen. Idling after each item lets a new ad load.
        int[] items = {R.id.menu_action_addapk, R.id.menu_action_uninstallapk, R.id.menu_action_whatsapp};
        Class<?>[] screens = {AddApkActivity.class, UninstallActivity.class, WhatsappStatusSaver.class};
        for (int i = 0; i < items.length; i++) {
            InterstitialAd ad = (InterstitialAd) adField.get(main);
            assertTrue(ad.isLoaded());
            main.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(i < 2, !ad.isLoaded());
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Share wraps a plain-text ACTION_SEND that carries share_text in a chooser.
        main.onOptionsItemSelected(menu.findItem(R.id.menu_item_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        // Privacy opens the policy page with an ACTION_VIEW intent.
        main.onOptionsItemSelected(menu.findItem(R.id.menu_privacy));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://apps.example/privacy-policy-status-messenger/", web.getDataString());

        // A stored count proves that Reset clears the whole "status" file, not just some keys,
        // before it finishes and restarts MainActivity.
        status.edit().putInt("com.whatsapp", 4).commit();
        main.onOptionsItemSelected(menu.findItem(R.id.menu_action_reset));
        assertTrue(status.getAll().isEmpty());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Exit: Back opens ExitActivity and finishes main; its button finishes and calls System.exit(0). */
    @Test
    public void backOpensExitWhoseButtonEndsTheApp() {
        MainActivity main = startMain();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        Intent exitIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exitIntent.getComponent().getClassName());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        // A temporary SecurityManager turns System.exit into an exception that carries the code,
        // so the test keeps running and can assert 0; checkPermission allows everything so the
        // previous manager can be put back in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int code) { throw new SecurityException("exit " + code); }
        });
        try {
            exit.findViewById(R.id.exit_btn).performClick();
            fail("System.exit not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // finish must run before the exit call, since the activity is already finishing when the
        // exception stops the click.
        assertTrue(exit.isFinishing());
    }

    /** Push service: the manifest hands MESSAGING_EVENT to it; a new token is logged without its value. */
    @Test
    public void pushServiceReceivesEventsAndLogsNewTokenWithoutValue() {
        // Resolving the messaging action within this package shows that the manifest routes it to
        // the service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.galnolor");
        ResolveInfo resolved = Phone.app().getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), resolved.serviceInfo.name);
        // Exactly one log line with fixed text, so the token value never reaches the log.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-4711");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MyFirebaseMsgService");
        assertEquals(1, logs.size());
        assertEquals("Refreshed token received", logs.get(0).msg);
    }
}
