/*
 * Opens the Snapchat site inside WebViewActivity on click, passing the page address as the "url"
 * extra and the title as the "name" extra.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class SnapchatOpenListener implements View.OnClickListener {
    final SocialNotInstalledActivity activity;
    SnapchatOpenListener(SocialNotInstalledActivity act){
        activity=act;
    }
    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, WebViewActivity.class);
        myIntent.putExtra("url","http://www.snapchat.com/");
        myIntent.putExtra("name","Snapchat");
        activity.startActivity(myIntent);
    }
}
