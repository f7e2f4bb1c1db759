/*
 * Click handler that opens the LinkedIn site inside WebViewActivity, passing the address as the
 * "url" extra and "Linkedin" as the "name" extra used for the title.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class LinkedinClickListener implements View.OnClickListener {

    final SocialNotInstalledActivity activity;

    LinkedinClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", "http://www.linkedin.com");
        i.putExtra("name", "Linkedin");
        activity.startActivity(i);
    }
}
