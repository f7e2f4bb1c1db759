/*
 * Click handler that starts WebViewActivity from the held activity, passing a fixed web address as
 * the "url" extra and a display name as the "name" extra.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class AolClickListener implements View.OnClickListener {
    final SocialNotInstalledActivity activity;

    AolClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.aol.com/");
        intent.putExtra("name", "Aol");
        activity.startActivity(intent);
    }
}
