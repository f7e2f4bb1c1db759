package com.galnolor;

import android.content.SharedPreferences;
import android.view.View;

class ApkSelectListener implements View.OnClickListener {
    final AddApkAdapter adapter;
    final AddApkAdapter.AddApkViewHolder holder;
    final String packageName;
    final SharedPreferences preferences;

    ApkSelectListener(AddApkAdapter addApkAdapter, AddApkAdapter.AddApkViewHolder addApkViewHolder, String str, SharedPreferences sharedPreferences) {
        this.adapter = addApkAdapter;
        this.holder = addApkViewHolder;
        this.packageName = str;
        this.preferences = sharedPreferences;
    }


    @Override
    public void onClick(View v) {

        // The checkbox has already toggled when this runs, so isChecked gives the new state.
        if (holder.checkBox.isChecked())
            adapter.selectedPackages.add(packageName);
        else
            adapter.selectedPackages.remove(packageName);

        SharedPreferences.Editor edit = preferences.edit();
        // Stored in ArrayList.toString form, so two picks are saved as "[com.a, com.b]". Each tap
        // rewrites the whole list.
        edit.putString("addApkTemp", adapter.selectedPackages.toString());

        edit.apply();
    }
}
