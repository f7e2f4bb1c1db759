/*
 * Lists installed launcher apps that are neither system apps nor on a social block list, and looks
 * up the label and icon for a package name. The block list joins a fixed set of package names with
 * the comma-separated "addApkSocialList" string from the "status" preferences. Packages saved in
 * that string therefore drop out of the result. getNonSocialLaunchers queries every activity that
 * answers a main launcher intent and keeps those that pass both checks.
 */
package com.galnolor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class NonSocialAppLister {
    /**
     * Fixed part of the block list. A package matches only when its name is exactly equal to an
     * entry.
     */
    private String[] socialPackages={
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.whatsapp.w4b",
            "com.viber.voip",
            "org.telegram.messenger",
            "ru.mail",
            "com.imo.android.imoim",
            "com.icq.mobile.client",
            "com.azarlive.android",
            "com.facebook.katana",
            "com.whatsapp",
            "com.google.android.apps.tachyon",
            "com.linecorp.linelite",
            "com.skype.m2",
            "com.skype.raider",
            "com.twitter.android",
            "com.tumblr",
            "com.instagram.android",
            "com.snapchat.android",
            "com.pinterest",
            "com.google.android.talk",
            "com.facebook.lite",
            "com.tencent.mm",
            "com.kakao.talk",
            "com.calea.echo",
            "com.sgiggle.production",
            "com.turkcell.bip",
    };
    private Context context;

    public NonSocialAppLister(Context context){
        this.context=context;
    }

    /**
     * Returns false when the entry's package equals any name in the block list. The preferences
     * are read again and the list rebuilt on every call, so this runs once per launcher activity.
     * For example, a saved value "a.b,c.d" adds a.b and c.d to the fixed names.
     */
    private boolean isNotSocial(ResolveInfo r)  {
        SharedPreferences mPrefs=context.getApplicationContext().getSharedPreferences("status", Context.MODE_PRIVATE);
        String socialList=mPrefs.getString("addApkSocialList","");
        String[] socialArray=socialList.split(",");

        ArrayList<String> blackList = new ArrayList<>(Arrays.asList(socialPackages));
        blackList.addAll(Arrays.asList(socialArray));

        for (String aPackage : blackList){
            if(r.activityInfo.applicationInfo.packageName.equals(aPackage))
                return false;
        }

        return true;
    }

    private boolean isSystemApp(ResolveInfo r){
        // True when FLAG_SYSTEM is set, which marks apps installed in the system image, including
        // updated ones.
        return (r.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Returns the app's user-visible label, or an empty string when the package is not installed.
     */
    public String getAppLabel(String packageName) {
        String appName = "";
        final PackageManager packMan = context.getPackageManager();
        try {
            ApplicationInfo ai = packMan.getApplicationInfo(packageName, 0);
            if (ai != null) {
                appName = (String) packMan.getApplicationLabel(ai);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public List<String> getNonSocialLaunchers(){
        List<String> packages;
        packages=new ArrayList<>();
        // MAIN with category LAUNCHER matches each activity that appears in the device's app
        // launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> launchers = pm.queryIntentActivities(intent, 0);
        // An app with several launcher activities is added once per activity, so the list can hold
        // the same package more than once.
        for (ResolveInfo info : launchers) {
            if(isNotSocial(info) && !isSystemApp(info)){
                packages.add(info.activityInfo.applicationInfo.packageName);
            }
        }
        return packages;
    }

    /**
     * Falls back to this app's own launcher icon when the package is not installed.
     */
    public Drawable getAppIcon(String packageName) {
        Drawable appIcon;

        try {
            appIcon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appIcon = ContextCompat.getDrawable(context,R.mipmap.ic_launcher);
        }
        return appIcon;
    }
}
