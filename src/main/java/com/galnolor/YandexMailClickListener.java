/*
 * Click handler that opens Yandex Mail's web address inside WebViewActivity, passing it as the
 * "url" extra and "Yandex Mail" as the "name" extra used for the title.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class YandexMailClickListener implements View.OnClickListener {

    final SocialNotInstalledActivity activity;

    YandexMailClickListener(SocialNotInstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url", "http://mail.yandex.com");
        i.putExtra("name", "Yandex Mail");
        activity.startActivity(i);
    }
}
