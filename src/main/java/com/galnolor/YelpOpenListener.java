/*
 * Opens the Yelp site inside WebViewActivity on click, passing the page address as the "url" extra
 * and the title as the "name" extra.
 */
package com.galnolor;

import android.content.Intent;
import android.view.View;

class YelpOpenListener implements View.OnClickListener {
    final SocialNotInstalledActivity activity;
    YelpOpenListener(SocialNotInstalledActivity act){
        activity=act;
    }
    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, WebViewActivity.class);
        myIntent.putExtra("url","http://www.yelp.com/");
        myIntent.putExtra("name","Yelp");
        activity.startActivity(myIntent);
    }
}
