/*
 * Click handler that opens the Flipboard site inside WebViewActivity, passing the address as the
 * "url" extra and "Flipboard" as the "name" extra used for the title.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class FlipboardClickListener implements View.OnClickListener {

    final SocialNotInstalledActivity activity;

    FlipboardClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", "http://flipboard.com");
        i.putExtra("name", "Flipboard");
        activity.startActivity(i);
    }
}
