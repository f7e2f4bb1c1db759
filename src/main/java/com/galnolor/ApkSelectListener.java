/*
 * Keeps the adapter's selection in step with one checkbox and saves the whole selection after each
 * click. It reads the checkbox state after the toggle and adds or removes the package to match. It
 * then stores the list's text form under "addApkTemp" in the given preferences.
 */
package com.galnolor;

import android.content.SharedPreferences;
import android.view.View;

class ApkSelectListener implements View.OnClickListener {
    final AddApkAdapter adapter;
    final AddApkAdapter.AddApkViewHolder holder;
    final String packageName;
    final SharedPreferences preferences;

    ApkSelectListener(AddApkAdapter adapter, AddApkAdapter.AddApkViewHolder holder, String packageName, SharedPreferences preferences) {
        this.adapter = adapter;
        this.holder = holder;
        this.packageName = packageName;
        this.preferences = preferences;
    }


    @Override
    public void onClick(View v) {

        if (holder.checkBox.isChecked())
            adapter.selectedPackages.add(packageName);
        else
            adapter.selectedPackages.remove(packageName);

        SharedPreferences.Editor editor = preferences.edit();
        // The stored text is the list's bracketed form, e.g. "[a.b, c.d]" for two picks or "[]"
        // when nothing is checked.
        editor.putString("addApkTemp", adapter.selectedPackages.toString());

        editor.apply();
    }
}
