/*
 * Builds the list of entries for social apps. Two fixed keys, "freeapps" and "whatsapp", come
 * first, followed by each launcher activity whose package is in a social list. That list joins a
 * fixed set of package names with the comma-separated "addApkSocialList" string from the "status"
 * preferences, so packages saved there count as social. The class also looks up the label and icon
 * for a package name. When the package is missing, it returns an empty label or this app's
 * launcher icon instead.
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

class SocialAppLister {

    /**
     * Fixed part of the social list. A package matches only when its name is exactly equal to an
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
            "com.turkcell.bip"
    };
    private Context context;

    public SocialAppLister(Context context){
        this.context=context;
    }

    /**
     * Rebuilds the list from preferences on each call and returns true at the first equal package
     * name. For example, with "addApkSocialList" set to "x.y,z.w", both of those packages count as
     * social alongside the fixed names.
     */
    private boolean isSocial(ResolveInfo r)  {
        SharedPreferences mPrefs=context.getApplicationContext().getSharedPreferences("status", Context.MODE_PRIVATE);
        String socialList=mPrefs.getString("addApkSocialList","");
        String[] socialArray=socialList.split(",");

        ArrayList<String> whiteList = new ArrayList<>(Arrays.asList(socialPackages));
        whiteList.addAll(Arrays.asList(socialArray));

        for (String aPackage : whiteList){
            if(r.activityInfo.applicationInfo.packageName.equals(aPackage))
                return true;
        }

        return false;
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

    public List<String> getSocialApps(){
        List<String> apps;
        apps=new ArrayList<>();
        // MAIN with category LAUNCHER matches each activity that appears in the device's app
        // launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> launchers = pm.queryIntentActivities(intent, 0);

        // These two keys go ahead of any found packages, so the result is never empty and real
        // package names start at index 2.
        apps.add("freeapps");
        apps.add("whatsapp");
        // An app with several launcher activities appears once per activity. An installed
        // com.whatsapp is listed as well as the fixed "whatsapp" key.
        for (ResolveInfo info : launchers) {
            if(isSocial(info))
                apps.add(info.activityInfo.applicationInfo.packageName);

        }
        return apps;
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
