/*
 * Main screen. onCreate loads a banner ad and fills a three-column grid from SocialAppLister.
 * While the "notification" flag in the "status" prefs is on, it also posts a notification,
 * subscribes to the "bildirim" messaging topic and sets one exact wake-up alarm for
 * NotificationAlarmReceiver. It then offers the rating dialog and starts loading an interstitial
 * ad. The options menu shows that one interstitial in front of the add-APK and uninstall screens,
 * reopens the rating dialog, shares text, resets the prefs and toggles the notification flag. Back
 * leads to ExitActivity and closes this screen.
 */
package com.galnolor;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Calendar;

public class MainActivity
        extends AppCompatActivity {
   /**
    * Handle on the "status" prefs file; several handlers fetch the same file into it again before
    * use.
    */
   private SharedPreferences prefs;
   /**
    * Single interstitial shared by the add-APK and uninstall menu items; the menu handlers use it
    * without a null check, so loadInterstitialAd in onCreate must have created it first.
    */
   private InterstitialAd interstitialAd;

    /**
     * Posts notification id 1, which opens SplashActivity in a fresh task and stays after a tap
     * because auto-cancel is off; posting again with the same id replaces it instead of adding a
     * second one.
     */
    private void showNotification() {
        Intent intent = new Intent(MainActivity.this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, 0);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(MainActivity.this, "1");
        builder.setSmallIcon(R.drawable.ic_stat_name);
        builder.setContentTitle(getString(R.string.notification_title));
        builder.setContentText(getString(R.string.notification_text));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(false);

        // From Android O a notification is only shown on an existing channel, so channel "1", the
        // id given to the builder, is created with minimum importance before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "1";
            CharSequence name = "seq";
            int importance = NotificationManager.IMPORTANCE_MIN;

            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription("description");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(1, builder.build());
        } else {
            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(MainActivity.this);
            notificationManager.notify(1, builder.build());
        }
    }

    /**
     * Package-visible and final; the add-APK menu item calls it directly when no interstitial has
     * loaded.
     */
    final void openAddApk() {
        Intent intent = new Intent(MainActivity.this, AddApkActivity.class);
        startActivity(intent);
    }

    /**
     * Finishing after starting ExitActivity takes this screen off the back stack.
     */
    private void openExit() {
        Intent intent = new Intent(MainActivity.this, ExitActivity.class);
        startActivity(intent);
        finish();
    }

    final void openUninstall() {
        Intent intent = new Intent(MainActivity.this, UninstallActivity.class);
        startActivity(intent);
    }

    /**
     * Keeps an ad that has already loaded and otherwise builds a new one and requests it. Example:
     * two calls before the first request finishes send two requests, and only the second ad object
     * stays in the field.
     */
    final void loadInterstitialAd() {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            interstitialAd = new InterstitialAd(MainActivity.this);
            interstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Offered on every create, but with a session count of 2 StatusDialog appears only on every
     * second call: the first stores count 2 and stays hidden, the next matches, resets the count
     * to 1 and shows. Ratings of 4 or more go to the high-rating listener.
     */
    private void showRatingDialog() {

        StatusDialog.Builder builder = new StatusDialog.Builder(MainActivity.this);
        builder.sessionCount(2);
        builder.threshold(4);
        builder.ratingColor(R.color.colorYellow);
        builder.highRatingListener(new LaunchHighRatingListener(this));
        builder.lowRatingListener(new LaunchLowRatingListener(this));
        builder.feedbackListener(new LaunchFeedbackListener(this));

        StatusDialog dialog = builder.build();
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        openExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar() is used without a null check, so the activity's theme must supply
        // an action bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.project_blue)));
        prefs = getSharedPreferences("status", Context.MODE_PRIVATE);
        AdView adView = findViewById(R.id.main_adView);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.setRequestAgent("android_studio:ad_template");
        AdRequest adRequest = adBuilder.build();
        adView.loadAd(adRequest);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new FreeAppsAdapter(this, new SocialAppLister(this).getSocialApps()));
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        // A missing key counts as on, so a fresh install or a cleared file turns notifications on.
        boolean isNotificationEnabled = prefs.getBoolean("notification", true);

        if (isNotificationEnabled) {
            showNotification();
            FirebaseMessaging.getInstance().subscribeToTopic("bildirim");
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(MainActivity.this, NotificationAlarmReceiver.class);
            // The same target, request code 100 and FLAG_UPDATE_CURRENT on every create give an
            // equal PendingIntent, so the alarm set below replaces the one from an earlier launch
            // instead of adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (MainActivity.this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Moves the time to 19:01:01, today or, once that has passed, tomorrow. Milliseconds
            // keep their current value.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 19);
            calendar.set(Calendar.MINUTE, 1);
            calendar.set(Calendar.SECOND, 1);
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // Below KitKat no alarm is set. The alarm fires once and is set again only when this
            // screen is created again with the flag on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
        showRatingDialog();
        loadInterstitialAd();

    }

    /**
     * The toggle is shown checked when the stored flag is true or absent, the same default
     * onCreate uses.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        prefs = getSharedPreferences("status", Context.MODE_PRIVATE);
        MenuItem notificationItem = menu.findItem(R.id.menu_action_notf);
        boolean isNotificationEnabled = prefs.getBoolean("notification", true);
        notificationItem.setChecked(isNotificationEnabled);

        return true;
    }

    /**
     * Each handled item returns true to consume the selection, except the notification toggle;
     * other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_action_addapk:
                // The listener is replaced on every click because the same ad also serves the
                // uninstall item with a different listener; when no ad has loaded, the screen
                // opens at once.
                interstitialAd.setAdListener(new AddApkAdListener(this));
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    openAddApk();
                }
                return true;

            case R.id.menu_action_rate:
                // Unlike showRatingDialog, this builder keeps the default session count of 1, so
                // StatusDialog.shouldShow returns true before reading its prefs, and the dialog
                // opens even after "show_never" has been set.
                StatusDialog.Builder builder = new StatusDialog.Builder(MainActivity.this);
                builder.threshold(4);
                builder.ratingColor(R.color.colorYellow);
                builder.highRatingListener(new LaunchHighRatingListener(this));
                builder.lowRatingListener(new LaunchLowRatingListener(this));
                builder.feedbackListener(new LaunchFeedbackListener(this));

                StatusDialog dialog = builder.build();
                dialog.show();

                return true;

            case R.id.menu_action_uninstallapk:
                interstitialAd.setAdListener(new UninstallAdListener(this));
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    openUninstall();
                }
                return true;

            case R.id.menu_action_whatsapp:
                Intent intent = new Intent(MainActivity.this, WhatsappStatusSaver.class);
                startActivity(intent);
                return true;


            case R.id.menu_item_share:
                Intent textIntent = new Intent();
                textIntent.setAction(Intent.ACTION_SEND);
                textIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                textIntent.setType("text/plain");
                startActivity(Intent.createChooser(textIntent, "Share"));
                return true;

            case R.id.menu_action_reset:
                // Clears the "status" file: every count, date, added app and the notification flag.
                prefs = getSharedPreferences("status", Context.MODE_PRIVATE);
                prefs.edit().clear().apply();
                // Finishing and then starting the same intent, with both transitions turned off,
                // recreates the screen so onCreate reads the cleared file, where the missing flag
                // counts as on again. The rating dialog keeps its own prefs file, which this does
                // not clear.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
                return true;

            case R.id.menu_action_notf:
                prefs = getSharedPreferences("status", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // isChecked() still holds the state from before this click, so checked means
                // notifications were on and this branch turns them off: it unsubscribes from the
                // topic, cancels every notification this app is showing and stores false. The
                // alarm set in onCreate stays scheduled.
                if (item.isChecked()) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("bildirim");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
                    } else {
                        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MainActivity.this);
                        notificationManager.cancelAll();
                    }

                    editor.putBoolean("notification", false);
                    item.setChecked(false);
                } else {
                    // Turning the flag on posts the notification at once and stores true; the
                    // topic subscription and the alarm come back only on the next onCreate.
                    showNotification();
                    editor.putBoolean("notification", true);
                    item.setChecked(true);
                }
                editor.apply();

                // Gives the item an empty collapsible action view with an expand listener;
                // returning false, unlike the other cases, leaves the selection unconsumed for the
                // normal menu handling.
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                View view = new View(this);
                item.setActionView(view);
                item.setOnActionExpandListener(new SearchExpandListener(this));
                return false;

            case R.id.menu_privacy:
                Uri webpage = Uri.parse("http://apps.example/privacy-policy-status-messenger/");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
