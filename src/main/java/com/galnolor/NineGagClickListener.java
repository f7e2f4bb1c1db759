/*
 * Click handler that opens the 9GAG site inside WebViewActivity, passing the address as the "url"
 * extra and "9GAG" as the "name" extra used for the title.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class NineGagClickListener implements View.OnClickListener {

    final SocialNotInstalledActivity activity;

    NineGagClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", "http://www.9gag.com");
        i.putExtra("name", "9GAG");
        activity.startActivity(i);
    }
}
