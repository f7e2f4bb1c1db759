/*
 * Screen showing a grid of service buttons, each with an icon above its label and its own click
 * listener, all wired once in onCreate. Each listener receives this activity so it can start other
 * activities from it. The listeners shown here, such as Facebook, Badoo and Vimeo, open
 * WebViewActivity with the site's address and display name as extras. The up arrow acts like the
 * back key, and the activity keeps no state beyond its views.
 */
package com.galnolor;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;

public class SocialNotInstalledActivity extends AppCompatActivity {

    /**
     * Routing the up arrow to onBackPressed closes this screen the same way as the back key, and
     * returning true tells AppCompat the navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_not_installed);
        // Every getSupportActionBar() call here is used without a null check, so the activity's
        // theme must supply an action bar or onCreate throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The project_blue colour is wrapped in a ColorDrawable because setBackgroundDrawable
        // takes a Drawable rather than a colour int.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.project_blue)));
        getSupportActionBar().setTitle("Free Apps");

        // Each block below repeats four steps on the reused button and img variables: look up the
        // button, load its icon, place the icon, attach a listener. The layout must contain every
        // id, because a null from findViewById makes the next call throw.
        Button button = findViewById(R.id.facebook);
        // AppCompatResources.getDrawable is used so vector icons also inflate on older Android
        // versions without native vector support.
        Drawable img = AppCompatResources.getDrawable(this, R.drawable.ic_facebook);
        // The arguments are left, top, right and bottom, so the icon sits above the label and the
        // other sides stay empty. The intrinsic-bounds variant sizes the icon to its own
        // dimensions, so no setBounds call is needed.
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new FacebookClickListener(this));

        button = findViewById(R.id.twitter);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_twitter);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new TwitterOpenListener(this));

        button = findViewById(R.id.instagram);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_instagram);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new InstagramOpenListener(this));

        button = findViewById(R.id.tumblr);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_tumblr);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new TumblrOpenListener(this));

        button = findViewById(R.id.reddit);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_reddit);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new RedditOpenListener(this));

        button = findViewById(R.id.snapchat);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_snapchat);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new SnapchatOpenListener(this));

        button = findViewById(R.id.dailymotion);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_dailymotion);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new DailymotionOpenListener(this));

        // This vk button and the vk2 button further down share the ic_vk icon but get different
        // listeners: VkLinkClickListener here and VkOpenListener there.
        button =  findViewById(R.id.vk);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_vk);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new VkLinkClickListener(this));

        button =  findViewById(R.id.outlook);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_outlook);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new OutlookOpenListener(this));

        button =  findViewById(R.id.gmail);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_gmail);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new GmailClickListener(this));

        button =  findViewById(R.id.quora);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_quora);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new QuoraClickListener(this));

        button =  findViewById(R.id.aol);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_aol);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new AolClickListener(this));

        button =  findViewById(R.id.yandexmail);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_yandex);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        // YandexMailClickListener, like the Badoo, Behance, 9GAG, Vimeo, LinkedIn and Flipboard
        // listeners below, opens its site inside WebViewActivity.
        button.setOnClickListener(new YandexMailClickListener(this));

        button =  findViewById(R.id.badoo);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_badoo);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new BadooClickListener(this));

        button =  findViewById(R.id.behance);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_behance);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new BehanceClickListener(this));

        // A resource id cannot begin with a digit, so this button's id is gag9 even though its
        // icon and listener are named after 9GAG.
        button =  findViewById(R.id.gag9);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_9gag);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new NineGagClickListener(this));

        button =  findViewById(R.id.vimeo);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_vimeo);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new VimeoClickListener(this));

        button =  findViewById(R.id.linkedin);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_linkedin);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new LinkedinClickListener(this));

        button =  findViewById(R.id.flipboard);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_flipboard);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new FlipboardClickListener(this));

        button =  findViewById(R.id.vk2);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_vk);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new VkOpenListener(this));

        button =  findViewById(R.id.mailru);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_mail);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new MailruOpenListener(this));

        button =  findViewById(R.id.buzzfeed);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_buzzfeed);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new BuzzfeedOpenListener(this));

        button =  findViewById(R.id.stumbleupon);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_stumbleupon);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new StumbleuponOpenListener(this));

        button =  findViewById(R.id.yelp);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_yelp);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new YelpOpenListener(this));

        button =  findViewById(R.id.soundcloud);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_soundcloud);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new SoundcloudOpenListener(this));

        button =  findViewById(R.id.slack);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_slack);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        button.setOnClickListener(new SlackOpenListener(this));

        button =  findViewById(R.id.pinterest);
        img = AppCompatResources.getDrawable(this, R.drawable.ic_pinterest);
        button.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        // To add a service, add a button with a new id to activity_social_not_installed and add
        // another four-line block here.
        button.setOnClickListener(new PinterestOpenListener(this));

    }
}
