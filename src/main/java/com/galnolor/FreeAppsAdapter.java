/*
 * Fills a RecyclerView with app entries, one row per name, and reads each row's label and icon
 * from SocialAppLister. The open count and last-open time come from the "status"
 * SharedPreferences, and recordOpen writes those same keys, so a row shows new numbers only when
 * it is bound again. Two names get special rows: "freeapps" shows a panel of web-site buttons and
 * "whatsapp" shows only a status saver button. Each view holder owns its own interstitial and
 * builds the button listeners. The Reddit and Tumblr buttons share the static adClickCount, so
 * across all rows an ad is offered at most once per adClickThreshold clicks.
 */
package com.galnolor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;

public class FreeAppsAdapter extends RecyclerView.Adapter<FreeAppsAdapter.FreeAppsViewHolder> {
  /**
   * Static, so the count is shared by every adapter and holder and outlives a single list.
   */
  static int adClickCount = 0;
  /**
   * With 3, clicks one and two open the page directly and click three resets the count to 0 and
   * tries the interstitial.
   */
  static int adClickThreshold = 3;
  Context context;
  InterstitialAd interstitialAd;
  private List<String> appNames;
  int launchCount = 0;

  public FreeAppsAdapter(Context context, List<String> appNames) {
    // RecyclerView rejects this call once observers are registered, so it is made in the
    // constructor before the adapter is attached.
    setHasStableIds(true);
    this.context = context;
    this.appNames = appNames;
    loadInterstitialAd();
  }

  /**
   * Writes three kinds of keys: the day marker with the daily total, a per-app count keyed by the
   * bare name, and a per-app "_date" text. onBindViewHolder reads the last two back.
   */
  void recordOpen(String appName) {
    SharedPreferences sp = context.getApplicationContext().getSharedPreferences("status", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();

    Calendar calendar = Calendar.getInstance();
    Date now = calendar.getTime();
    String year = calendar.get(Calendar.YEAR) + "";
    String month = (calendar.get(Calendar.MONTH) + 1) + "";
    String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
    // Year, 1-based month and day of month are joined as plain decimal text. The result is only
    // compared for equality with the stored marker.
    String currentDate = year + month + day;

    // The daily open counter starts over on a new day.
    String previousDate = sp.getString("current_date", "");
    if (!previousDate.equals(currentDate)) {
      editor.putString("current_date", currentDate);
      editor.putInt("openedAppCount", 0);
      // apply() updates the in-memory preferences at once, so the read below sees the reset 0 and
      // the day's first open is stored as 1.
      editor.apply();
    }

    // A medium date and a short time. The key is read back as the row's date text.
    editor.putString(appName + "_date", DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(now));
    // The per-app total never resets. For example, a stored 4 becomes 5, and that value appears in
    // the row's count badge.
    editor.putInt(appName, sp.getInt(appName, 0) + 1);
    editor.putInt("openedAppCount", sp.getInt("openedAppCount", 0) + 1);
    editor.apply();
  }

  /**
   * The caller supplies both the package name and the count; they travel to OpeningActivity as
   * intent extras.
   */
  void launchOpeningActivity(String appName, int clickCount) {
    Intent in = new Intent(context, OpeningActivity.class);
    in.putExtra("ApplicationPackageName", appName);
    in.putExtra("clickCount", clickCount);
    context.startActivity(in);
  }

  /**
   * Called from the constructor; being final, no subclass can change what runs during
   * construction.
   */
  final void loadInterstitialAd() {
    // An existing instance is kept only when it is non-null and isLoaded() is true; otherwise a new
    // one is built and loaded.
    if (interstitialAd == null || !interstitialAd.isLoaded()) {
      interstitialAd = new InterstitialAd(context);
      interstitialAd.setAdUnitId(context.getString(R.string.inter_ad_unit_id));
      interstitialAd.loadAd(new AdRequest.Builder().build());
    }
  }

  @Override
  public int getItemCount() {
    return appNames.size();
  }

  @Override
  public long getItemId(int position) {
    // Positions double as ids, which holds only while the list order does not change.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position gets its own view type, so RecyclerView reuses a holder only at the position
    // it was created for.
    return position;
  }

  @Override
  public void onBindViewHolder(FreeAppsViewHolder holder, int i) {
    String appName = appNames.get(i);
    // Both branches also hide the other special layout, so a plain entry shows neither the
    // "freeapps" panel nor the whatsapp button.
    if (appName.equals("freeapps")) {
      holder.showFreeAppsLayout();
    } else {
      holder.freeAppsLayout.setVisibility(View.GONE);
    }
    if (appName.equals("whatsapp")) {
      holder.showWhatsappLayout();
    } else {
      holder.whatsappButton.setVisibility(View.GONE);
    }
    // A new lister is built on every bind.
    SocialAppLister sa = new SocialAppLister(context);
    SharedPreferences sp = context.getApplicationContext().getSharedPreferences("status", Context.MODE_PRIVATE);

    String appLabel = sa.getAppLabel(appName);
    Drawable appIcon = sa.getAppIcon(appName);
    // An app never opened reads as 0 and an empty string, so its row shows "0" and a blank date.
    int clickCount = sp.getInt(appName, 0);
    String clickDate = sp.getString(appName + "_date", "");

    holder.nameText.setText(appLabel);
    holder.dateText.setText(clickDate);
    holder.countText.setText(clickCount + "");

    List<Drawable> colorDrawableList = new ArrayList<>();
    colorDrawableList.add(ContextCompat.getDrawable(holder.context, R.drawable.round_blue));
    colorDrawableList.add(ContextCompat.getDrawable(holder.context, R.drawable.round_cyan));
    colorDrawableList.add(ContextCompat.getDrawable(holder.context, R.drawable.round_green));
    colorDrawableList.add(ContextCompat.getDrawable(holder.context, R.drawable.round_mor));
    colorDrawableList.add(ContextCompat.getDrawable(holder.context, R.drawable.round_pink));
    colorDrawableList.add(ContextCompat.getDrawable(holder.context, R.drawable.round_yellow));

    // The badge colour cycles through the six drawables by position. For example, position 7 gives
    // 7 % 6 = 1, which is round_cyan.
    holder.countText.setBackground(colorDrawableList.get(i % 6));

    holder.icon.setImageDrawable(appIcon);

    // The card listener receives the adapter, the name, the preferences and the holder, so a click
    // can reach the methods above.
    holder.card.setOnClickListener(new LaunchAppClickListener(this, appName, sp, holder));
  }

  @Override
  public FreeAppsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.freeapps_layout, viewGroup, false);
    return new FreeAppsViewHolder(view);
  }

  public static class FreeAppsViewHolder extends RecyclerView.ViewHolder {
    TextView dateText, countText, nameText, seeAllText;
    Button redditButton, tumblrButton, instagramButton, twitterButton, facebookButton;
    LinearLayout freeAppsLayout, nativeAdContainer, whatsappButton;
    CardView card;
    ImageView icon;
    Context context;
    InterstitialAd interstitialAd;

    /**
     * Everything here runs once per holder: view lookups, listener wiring, an interstitial load
     * and a Remote Config fetch.
     */
    FreeAppsViewHolder(View itemView) {
      super(itemView);
      this.context = itemView.getContext();
      card = itemView.findViewById(R.id.card_view);
      freeAppsLayout = itemView.findViewById(R.id.freeapps_linear);
      icon = itemView.findViewById(R.id.imageview);
      nameText = itemView.findViewById(R.id.Apk_Name);
      dateText = itemView.findViewById(R.id.Apk_Access_Date);
      countText = itemView.findViewById(R.id.Apk_Click_Count);

      seeAllText = itemView.findViewById(R.id.seeAllBtn);
      redditButton = itemView.findViewById(R.id.redditBtn);
      tumblrButton = itemView.findViewById(R.id.tumblrBtn);
      instagramButton = itemView.findViewById(R.id.instagramBtn);
      twitterButton = itemView.findViewById(R.id.twitterBtn);
      facebookButton = itemView.findViewById(R.id.facebookBtn);
      nativeAdContainer = itemView.findViewById(R.id.free_native_ad_container);
      whatsappButton = itemView.findViewById(R.id.whatsappstatus_btn);

      // Attached once at creation; onBindViewHolder only toggles the button's visibility.
      whatsappButton.setOnClickListener(new StatusSaverOpenListener(this));

      // This interstitial belongs to the holder and is separate from the adapter's interstitialAd
      // field. Every button listener here uses it.
      loadInterstitial(context);

      final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
      FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
      mFirebaseRemoteConfig.setConfigSettings(configSettings);
      mFirebaseRemoteConfig.setDefaults(R.xml.firebase_defaults);
      // In seconds, so values fetched less than an hour earlier are served from the cache instead
      // of the network.
      long cacheExpiration = 3600;
      // The cast requires the item view's context to be an Activity. Because the listener is
      // registered against that Activity, Tasks removes it when the Activity stops.
      mFirebaseRemoteConfig.fetch(cacheExpiration)
          .addOnCompleteListener((Activity) context, new RemoteConfigFetchListener(this, mFirebaseRemoteConfig));

      // Each social button puts its icon in the top compound-drawable slot, above its text.
      facebookButton.setCompoundDrawablesWithIntrinsicBounds(null,
          AppCompatResources.getDrawable(context, R.drawable.ic_facebook), null, null);
      facebookButton.setOnClickListener(new FacebookAdClickListener(this));

      twitterButton.setCompoundDrawablesWithIntrinsicBounds(null,
          AppCompatResources.getDrawable(context, R.drawable.ic_twitter), null, null);
      twitterButton.setOnClickListener(new TwitterAdClickListener(this));

      instagramButton.setCompoundDrawablesWithIntrinsicBounds(null,
          AppCompatResources.getDrawable(context, R.drawable.ic_instagram), null, null);
      instagramButton.setOnClickListener(new InstagramAdClickListener(this));

      tumblrButton.setCompoundDrawablesWithIntrinsicBounds(null,
          AppCompatResources.getDrawable(context, R.drawable.ic_tumblr), null, null);
      tumblrButton.setOnClickListener(new TumblrClickListener(this));

      redditButton.setCompoundDrawablesWithIntrinsicBounds(null,
          AppCompatResources.getDrawable(context, R.drawable.ic_reddit), null, null);
      redditButton.setOnClickListener(new RedditClickListener(this));

      seeAllText.setOnClickListener(new SeeAllClickListener(this));
    }

    /**
     * Always builds a new instance, unlike the adapter's loadInterstitialAd. The ad callbacks call
     * this after an ad closes; the new instance has no listener until a click sets one.
     */
    void loadInterstitial(Context context) {
      interstitialAd = new InterstitialAd(context);
      interstitialAd.setAdUnitId(context.getString(R.string.inter_ad_unit_id));
      interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void openWebView(String appName, String url, Context context) {
      // The page opens in the app's WebViewActivity, which gets the URL and title as extras.
      Intent in = new Intent(context, WebViewActivity.class);
      in.putExtra("url", url);
      in.putExtra("name", appName);
      context.startActivity(in);
    }

    /**
     * This and showWhatsappLayout both hide the card and the native ad container. They differ only
     * in which of freeAppsLayout and whatsappButton stays visible.
     */
    void showFreeAppsLayout() {
      freeAppsLayout.setVisibility(View.VISIBLE);
      card.setVisibility(View.GONE);
      nativeAdContainer.setVisibility(View.GONE);
      whatsappButton.setVisibility(View.GONE);
    }

    void showWhatsappLayout() {
      freeAppsLayout.setVisibility(View.GONE);
      card.setVisibility(View.GONE);
      nativeAdContainer.setVisibility(View.GONE);
      whatsappButton.setVisibility(View.VISIBLE);
    }
  }
}
