/*
 * Click handler that opens WebViewActivity from the held activity with a fixed web address in the
 * "url" extra and a display name in the "name" extra.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class QuoraClickListener implements View.OnClickListener {
    final SocialNotInstalledActivity activity;

    QuoraClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.quora.com/");
        intent.putExtra("name", "Quora");
        activity.startActivity(intent);
    }
}
