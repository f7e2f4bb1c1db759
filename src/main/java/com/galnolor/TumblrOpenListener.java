/*
 * Opens the Tumblr site inside WebViewActivity on click, passing the page address as the "url"
 * extra and the title as the "name" extra.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class TumblrOpenListener implements View.OnClickListener {
    final SocialNotInstalledActivity activity;
    TumblrOpenListener(SocialNotInstalledActivity act){
        activity=act;
    }
    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, WebViewActivity.class);
        myIntent.putExtra("url","http://www.tumblr.com/");
        myIntent.putExtra("name","Tumblr");
        activity.startActivity(myIntent);
    }
}
