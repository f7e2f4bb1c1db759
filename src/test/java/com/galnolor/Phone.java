/*
 * Sets up the simulated device for the tests. install registers a package with Robolectric's
 * package manager and makes it launchable. row builds and binds one list row outside any layout
 * pass. Both go through app, the test Application.
 */
package com.galnolor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The simulated phone's side of the tests: apps installed beside this one. */
final class Phone {
    private Phone() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs an app with one launcher activity; system apps carry FLAG_SYSTEM. */
    static void install(String packageName, String label, boolean system) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        // Only the system flag is ever set; a non-system app gets no flags at all.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
        // Gives each app a solid green icon, so icon lookups for the package find a drawable.
        pm.setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        // Each install gets one activity named packageName + ".Main" (for example
        // com.whatsapp.Main) with a MAIN/LAUNCHER filter, so launch-intent and launcher queries
        // can match the package.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Creates and binds the row at position of the list's adapter, as the list would show it. */
    @SuppressWarnings("unchecked")
    static <H extends RecyclerView.ViewHolder> H row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Calls createViewHolder and bindViewHolder directly, so the row never has to be laid out
        // or shown. The view type is asked for at this position, so adapters with mixed rows get
        // the matching holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // Unchecked cast: the caller's H must be the holder type the adapter makes at this
        // position, or the caller's assignment throws ClassCastException.
        return (H) holder;
    }
}
