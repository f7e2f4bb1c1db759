package com.galnolor;

import android.content.Intent;
import android.view.View;

class VimeoClickListener implements View.OnClickListener {

    final SocialNotInstalledActivity activity;

    VimeoClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebViewActivity.class);
        // The "url" and "name" keys must match those WebViewActivity reads. The name is shown as
        // the title.
        i.putExtra("url", "http://www.vimeo.com");
        i.putExtra("name", "Vimeo");
        activity.startActivity(i);
    }
}
