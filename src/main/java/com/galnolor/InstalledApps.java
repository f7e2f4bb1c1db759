/*
 * Asks the package manager for every activity that answers MAIN with CATEGORY_LAUNCHER and keeps
 * the package names of apps without FLAG_SYSTEM.
 */
package com.galnolor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the apps the user installed that have a launcher icon.
 */
class InstalledApps {
    private Context context;

    InstalledApps(Context context) {
        this.context = context;
    }

    /**
     * One package name per launcher activity whose app is not a system app.
     */
    List<String> listLauncherPackages() {
        List<String> packages = new ArrayList<>();
        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(i, 0)) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            // The check is per launcher activity, so an app with two launcher entries appears
            // twice; the order is whatever the package manager returns.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(app.packageName);
            }
        }
        return packages;
    }
}
