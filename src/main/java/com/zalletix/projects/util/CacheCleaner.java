/*
 * Measures and empties the app's two cache folders by walking them recursively, and removes the
 * web view's two database files by name. folderSize and deleteContents both accept a null or
 * missing folder, which covers a device with no external cache.
 */
package com.zalletix.projects.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存清理: the app's internal and external cache folders, plus the web view's databases.
 * Favourites and footprints live in their own databases and are kept.
 */
public class CacheCleaner {

    /**
     * Size of both cache folders, e.g. "0.0B", "12.5KB", "3.20MB".
     */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Thresholds go in powers of 1024, e.g. 512 bytes give "512.0B" and 1536 give "1.5KB";
        // Locale.US keeps a dot as the decimal mark.
        if (size < 1024) {
            return size + ".0B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024d);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024d / 1024);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024d / 1024 / 1024);
    }

    public static void clearCacheAndWebView(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Empties a folder before deleting it, since File.delete fails on a non-empty
            // directory; the top folder itself is kept.
            deleteContents(child);
            child.delete();
        }
    }
}
