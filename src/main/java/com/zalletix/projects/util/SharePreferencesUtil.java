/*
 * Static get and put wrappers over the private "GenericSharePreferences" file. The file handle is
 * cached in a static field by the first call that needs it. Writes use commit, so they finish on
 * disk before returning, and missing keys give 0 or the caller's default. getVersionCode reports
 * the installed package's versionCode, or -1.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SharePreferencesUtil {

    private static SharedPreferences prefs;
    private static String prefsName = "GenericSharePreferences";

    public static void putInt(Context context, String key, int value) {
        // Only the first call's context is used to open the file; later calls reuse the cached
        // handle.
        if (prefs == null)
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        // commit blocks until the write finishes; its success result is dropped here.
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        if (prefs == null)
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        return prefs.getString(key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean value) {
        if (prefs == null)
            prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        return prefs.getBoolean(key, value);
    }


    /**
     * Opens the file fresh instead of using the cache, and returns whether the commit succeeded.
     */
    public static boolean commitBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean contains(Context context, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).contains(key);
    }


    /**
     * Returns -1 when the context or PackageManager is null, when no PackageInfo comes back, or
     * when the package name is not found.
     */
    public static int getVersionCode(Context context) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        return packageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        return -1;
    }
}
