/*
 * Click handler that opens the Behance site inside WebViewActivity, passing the address as the
 * "url" extra and "Behance" as the "name" extra used for the title.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class BehanceClickListener implements View.OnClickListener {

    final SocialNotInstalledActivity activity;

    BehanceClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", "http://www.behance.com");
        i.putExtra("name", "Behance");
        activity.startActivity(i);
    }
}
