/*
 * Opens the Outlook web mail site inside WebViewActivity on click, passing the page address as the
 * "url" extra and the title as the "name" extra.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class OutlookOpenListener implements View.OnClickListener {
    final SocialNotInstalledActivity activity;
    OutlookOpenListener(SocialNotInstalledActivity act){
        activity=act;
    }
    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, WebViewActivity.class);
        myIntent.putExtra("url","http://outlook.live.com/owa/");
        myIntent.putExtra("name","Outlook");
        activity.startActivity(myIntent);
    }
}
