/*
 * Robolectric tests for the free-apps strip at position 0 of the main grid, the site list screen,
 * the web page screen and the opening screen. The strip keeps its ad click counter and threshold
 * in static fields of FreeAppsAdapter, so each test first resets them. The main looper is drained
 * after starts and clicks so that posted work, such as an ad reload, finishes before the next
 * check.
 */
package com.galnolor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FreeAppsTest {

    @Before
    public void resetCounter() {
        // The threshold is set to 99 so the later check can prove that starting MainActivity sets
        // it to 3.
        FreeAppsAdapter.adClickCount = 0;
        FreeAppsAdapter.adClickThreshold = 99;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Strip buttons open their page; every "show_ads_frequency" (3) clicks the ad shows first; See all opens the site list. */
    @Test
    public void stripButtonsOpenPagesThroughAdEveryThirdClick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling after setup and again after row 0 is bound lets the strip's interstitial finish
        // loading.
        idle();
        FreeAppsAdapter.FreeAppsViewHolder row = Phone.row(main.findViewById(R.id.recycler_view), 0);
        idle();
        assertEquals(3, FreeAppsAdapter.adClickThreshold);
        // Button ids and their expected labels, index for index.
        int[] ids = {R.id.facebookBtn, R.id.twitterBtn, R.id.instagramBtn, R.id.tumblrBtn, R.id.redditBtn};
        String[] names = {"Facebook", "Twitter", "Instagram", "Tumblr", "Reddit"};
        Map<String, String> urls = new HashMap<>();
        // Fifteen clicks cycle through the five buttons three times; the ad is shown on clicks 3,
        // 6, 9, 12 and 15. Example: k=7 hits the second button, and 7 % 3 is 1, so the ad stays
        // loaded.
        for (int k = 1; k <= 15; k++) {
            int b = (k - 1) % 5;
            // Read before each click because after an ad is shown the row holds a new instance
            // once the looper is idled.
            InterstitialAd ad = row.interstitialAd;
            row.itemView.findViewById(ids[b]).performClick();
            assertEquals(k % 3 == 0, !ad.isLoaded());
            // The page still opens on every click, with the button label as name and a url that
            // contains the label in lower case.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(names[b], page.getStringExtra("name"));
            assertTrue(page.getStringExtra("url").contains(names[b].toLowerCase()));
            urls.put(names[b], page.getStringExtra("url"));
            idle();
        }
        // Each of the five buttons produced its own url.
        assertEquals(5, urls.size());

        // First pass: a loaded ad is shown by See all. Second pass: the looper was not idled, so
        // the new ad is still unloaded, and See all must still open the site list.
        for (boolean loaded : new boolean[] {true, false}) {
            InterstitialAd ad = row.interstitialAd;
            assertEquals(loaded, ad.isLoaded());
            row.seeAllText.performClick();
            assertFalse(ad.isLoaded());
            assertEquals(SocialNotInstalledActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Every site button opens WebViewActivity with its own url and its label as name. */
    @Test
    public void siteListButtonsOpenTheirSites() {
        SocialNotInstalledActivity list = Robolectric.buildActivity(SocialNotInstalledActivity.class).setup().get();
        // Every site button is taken to be a sibling of the facebook button, and each child is
        // cast to Button.
        ViewGroup buttons = (ViewGroup) list.findViewById(R.id.facebook).getParent();
        Map<String, String> urlByName = new HashMap<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button b = (Button) buttons.getChildAt(i);
            b.performClick();
            Intent page = shadowOf(list).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(b.getText().toString(), page.getStringExtra("name"));
            assertFalse(page.getStringExtra("url").isEmpty());
            // A label that appears twice must map to the same url.
            String before = urlByName.put(page.getStringExtra("name"), page.getStringExtra("url"));
            assertTrue(before == null || before.equals(page.getStringExtra("url")));
        }
        // 26 labels and 26 distinct urls, so no two sites share a page.
        assertEquals(26, urlByName.size());
        assertEquals(26, urlByName.values().stream().distinct().count());
    }

    /** Web page: url with JavaScript, name as title, links stay inside, pause only after a finished page. */
    @Test
    public void webPageLoadsUrlAndPausesAfterFinish() {
        Intent in = new Intent(Phone.app(), WebViewActivity.class)
                .putExtra("url", "http://www.reddit.com/").putExtra("name", "Reddit");
        // setup runs create, start and resume, so the url is loaded before the checks.
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, in).setup();
        WebView web = c.get().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.reddit.com/", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Reddit", c.get().getSupportActionBar().getTitle());
        WebViewClient client = shadow.getWebViewClient();
        assertTrue(client instanceof YoutubeWebViewClient);
        // false means the WebView loads the link itself instead of passing it to another app.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://www.reddit.com/r/android"));
        // Pausing before any page has finished must leave the WebView running.
        c.pause();
        assertFalse(shadow.wasOnPauseCalled());
        c.resume();
        // Once the client reports a finished page, the next activity pause must pause the WebView.
        shadow.performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("http://www.reddit.com/r/android");
        idle();
        c.pause();
        assertTrue(shadow.wasOnPauseCalled());
    }

    /** Opening screen: texts for counts 2 and 3, layout text otherwise; after 1 s starts the app (if launchable) and finishes. */
    @Test
    public void openingScreenStartsAppAfterOneSecond() {
        Phone.install("com.instagram.android", "Instagram", false);
        // Counts 2 and 3 pick their own strings and 5 falls back to the layout text; the middle
        // case uses a package that is not installed.
        String[][] cases = {{"2", "com.instagram.android"}, {"3", "com.missing.app"}, {"5", "com.instagram.android"}};
        int[] texts = {R.string.opening_text_2, R.string.opening_text_3, R.string.opening_text};
        for (int i = 0; i < cases.length; i++) {
            Intent in = new Intent(Phone.app(), OpeningActivity.class)
                    .putExtra("ApplicationPackageName", cases[i][1])
                    .putExtra("clickCount", Integer.parseInt(cases[i][0]));
            // The current uptime is subtracted in the idle call, so time that setup already
            // advanced counts toward the delay.
            long t0 = SystemClock.uptimeMillis();
            OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class, in).setup().get();
            assertEquals(opening.getString(texts[i]),
                    ((TextView) opening.findViewById(R.id.opening_text)).getText().toString());
            // At 999 ms after t0 the screen must still be open; one more millisecond runs
            // OpenIntentRunnable.
            shadowOf(Looper.getMainLooper()).idleFor(t0 + 999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
            assertFalse(opening.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
            assertTrue(opening.isFinishing());
            Intent started = shadowOf(opening).getNextStartedActivity();
            // With no launch entry for the missing package, nothing starts, but the screen still
            // finishes.
            if (i == 1) {
                assertNull(started);
            } else {
                assertEquals("com.instagram.android", started.getComponent().getPackageName());
            }
        }
    }
}
