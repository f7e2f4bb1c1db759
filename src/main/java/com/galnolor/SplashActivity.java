/*
 * Start-up screen that runs only on the first onCreate in the process. It inflates the splash
 * layout, starts a Remote Config fetch, begins loading an interstitial ad, and after splashDelay
 * runs SplashDelayRunnable or SplashNavigateRunnable depending on the show_splash preference. The
 * static initialized flag makes every later onCreate skip this setup and bring MainActivity
 * forward instead. showMainLayout and the attach methods use views and the ad that only that first
 * branch assigns.
 */
package com.galnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashActivity extends AppCompatActivity {

    /**
     * Because the flag is static, it outlives activity recreation and lasts for the whole process,
     * so only a new process shows the splash again.
     */
    private static boolean initialized = false;

    SharedPreferences prefs;
    InterstitialAd interstitialAd;
    private ConstraintLayout splashLayout;
    private ImageView splashImage;
    private ImageView splashLogo;
    /**
     * The value is in milliseconds, so the delayed runnable fires 4 seconds after it is posted.
     */
    private static int splashDelay = 4000;

    final void showMainLayout() {
        splashImage.setVisibility(View.GONE);
        splashLogo.setVisibility(View.GONE);
        splashLayout.setVisibility(View.VISIBLE);
    }

    final void loadInterstitialAd() {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));

        // Create ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequestBuilder.build());
    }

    private void initRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.firebase_defaults);
        // 3600 is the cache expiration in seconds, so a fetch within an hour of the last
        // successful one reuses cached values. The firebase_defaults values apply until fetched
        // values are activated.
        remoteConfig.fetch(3600L)
            .addOnCompleteListener(this, new RemoteConfigCompleteListener(this, remoteConfig));
    }

    /**
     * setAdListener holds a single listener, so each attach method replaces whichever listener was
     * set before.
     */
    final void attachAdLoadedListener() {
        interstitialAd.setAdListener(new SplashLoadAdCallback(this));
    }

    final void attachAdFailedListener() {
        interstitialAd.setAdListener(new SplashMainAdListener(this));
    }

    final void attachAdClosedListener() {
        interstitialAd.setAdListener(new SplashSkipAdListener(this));
    }

    private void setupSplashButton() {
        // The Handler is bound to the main looper, and the button listener is set immediately, so
        // the button can be pressed before the 4 seconds pass.
        new Handler().postDelayed(new SplashDelayRunnable(this), splashDelay);
        Button continueButton = findViewById(R.id.splash_ok_btn);
        continueButton.setOnClickListener(new SplashContinueClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!initialized) {
            setContentView(R.layout.activity_splash);
            initRemoteConfig();

            prefs = getSharedPreferences("status", MODE_PRIVATE);
            loadInterstitialAd();

            // Defaults to true when the key has never been written.
            boolean showSplash = prefs.getBoolean("show_splash", true);
            splashImage = findViewById(R.id.splash_image_fs);
            splashLayout = findViewById(R.id.splash_linear);
            splashLogo = findViewById(R.id.splash_logo);

            // If splash is enabled
            if(showSplash) {
                setupSplashButton();
            }else {
                new Handler().postDelayed(new SplashNavigateRunnable(this), splashDelay);
            }
            initialized = true;
        } else {
            // Splash was already shown once in this process: go straight to the main screen
            Intent i = new Intent(this, MainActivity.class);
            // REORDER_TO_FRONT reuses an existing MainActivity in the task instead of stacking a
            // new one, and finish() keeps the splash out of the back stack.
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
            finish();
        }

    }
}
