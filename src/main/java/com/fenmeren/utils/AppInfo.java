/*
 * Static lookups on the app's own package (manifest meta-data, resource ids and version), each
 * using the Context held by ContextHolder.
 */
package com.fenmeren.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;
import app.ContextHolder;
import com.orhanobut.logger.Logger;

public class AppInfo
{
    private AppInfo()
    {
    }

    public static String getMetaData(@NonNull String name)
    {
        try {
            Context context = ContextHolder.getInstance().getContext();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // If the application declares no meta-data, metaData is null and the resulting
            // exception leads to the fallback below, which returns the requested name itself; a
            // key missing from existing meta-data returns null instead.
            return appInfo.metaData.getString(name);
        } catch (Exception e) {
            Logger.e(e,
                    "can't get metaData named %s, return default name", name,
                    name);
        }
        return name;
    }

    @AnyRes
    public static int getResourceId(String defType, String name)
    {
        Context context = ContextHolder.getInstance().getContext();
        // getIdentifier returns 0 when no resource of that type and name exists in this package.
        return context.getResources().getIdentifier(
                name, defType, context.getPackageName());
    }

    public static int getVersionCode()
    {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            final Context context = ContextHolder.getInstance().getContext();
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName()
    {
        // Stays empty if the package lookup fails.
        String versionName = "";
        try {
            final Context context = ContextHolder.getInstance().getContext();
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
