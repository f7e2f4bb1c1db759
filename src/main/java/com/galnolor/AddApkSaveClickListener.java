package com.galnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class AddApkSaveClickListener implements View.OnClickListener {

    final AddApkActivity activity;
    final SharedPreferences preferences;

    AddApkSaveClickListener(AddApkActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        // addApkTemp is expected to hold a bracketed list. For example, "[a, b]" becomes "a,b,"
        // and is appended to addApkSocialList, so the saved list always ends with a comma. An
        // empty temp or an empty list "[]" does nothing.
        String tempString = preferences.getString("addApkTemp", "");
        String socialString = preferences.getString("addApkSocialList", "");
        if(tempString.length() > 2) {
            // Strip whitespace and the surrounding brackets, then append to the saved list
            tempString = tempString.replaceAll("\\s+","");
            // Needs at least the two bracket characters left after whitespace is stripped.
            tempString = tempString.substring(1, tempString.length() - 1);
            tempString += ",";
            socialString += tempString;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("addApkSocialList", socialString);
            // Cleared so the same selection is not appended twice on a later save.
            editor.putString("addApkTemp", "");
            editor.apply();

            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
