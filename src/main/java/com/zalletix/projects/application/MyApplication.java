/*
 * Keeps the application context in a static field once the app starts and installs the crash
 * handler, so classes without their own context can reach resources through getContext and
 * getScreenHeight.
 */
package com.zalletix.projects.application;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;

import com.zalletix.projects.exception.CrashHandler;

/**
 * Holds the application context for code that has none of its own, and installs the crash
 * handler.
 */
public class MyApplication extends Application {

    public static Context context;
    /**
     * A loading dialog shared across screens; search results dismiss it when one is set.
     */
    public static Dialog dialog;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        CrashHandler.install();
    }

    public static Context getContext() {
        return context;
    }

    public static int getScreenHeight() {
        // Reads from the stored context, so it works only after onCreate has run.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
