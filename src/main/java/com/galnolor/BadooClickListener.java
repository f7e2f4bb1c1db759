/*
 * Click handler that opens the Badoo site inside WebViewActivity, passing the address as the "url"
 * extra and "Badoo" as the "name" extra used for the title.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class BadooClickListener implements View.OnClickListener {

    final SocialNotInstalledActivity activity;

    BadooClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", "http://www.badoo.com");
        i.putExtra("name", "Badoo");
        activity.startActivity(i);
    }
}
