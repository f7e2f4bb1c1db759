/*
 * Opens the Twitter site inside WebViewActivity on click, passing the page address as the "url"
 * extra and the title as the "name" extra.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class TwitterOpenListener implements View.OnClickListener {
    final SocialNotInstalledActivity activity;
    TwitterOpenListener(SocialNotInstalledActivity act){
        activity=act;
    }
    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, WebViewActivity.class);
        myIntent.putExtra("url","http://www.twitter.com");
        myIntent.putExtra("name","Twitter");
        activity.startActivity(myIntent);
    }
}
