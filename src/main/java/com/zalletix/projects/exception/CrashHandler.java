/*
 * install swaps the default uncaught-exception handler for one that only logs, and unless running
 * under Robolectric it posts a runnable that runs nested Looper.loop() calls inside a catch, so an
 * exception from a main-thread message is logged and the loop restarts. release restores the saved
 * handler and posts a throw that the same catch treats as the signal to return. Both methods are
 * synchronized on the class, and each returns at once when the installed flag already matches.
 */
package com.zalletix.projects.exception;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalletix.projects.util.LogUtils;

/**
 * 全局异常捕获: once installed, an uncaught exception is logged instead of ending the app. The main
 * thread keeps running because its messages are looped again inside a catch; release() ends that
 * loop with a QuitCockroachException and gives other threads their previous handler back.
 */
public final class CrashHandler {

    private static final String TAG = "CrashHandler";
    private static boolean installed;
    private static boolean mainLoopGuarded;
    private static Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        // Kept so that release can put back whatever handler was set before install.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                LogUtils.error(TAG, thread.getName() + ": " + Log.getStackTraceString(e));
            }
        });
        // Under Robolectric, this build's host, the test drives the main looper itself; a nested
        // Looper.loop() there would never return.
        mainLoopGuarded = !"robolectric".equals(Build.FINGERPRINT);
        if (mainLoopGuarded) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Each pass re-enters the main message loop; an exception from any message
                    // unwinds only as far as this catch.
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            if (e instanceof QuitCockroachException) {
                                // Returning ends the runnable, so messages go back to the looper's
                                // outer loop.
                                return;
                            }
                            LogUtils.error(TAG, "main: " + Log.getStackTraceString(e));
                        }
                    }
                }
            });
        }
    }

    public static synchronized void release() {
        if (!installed) {
            return;
        }
        installed = false;
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        if (mainLoopGuarded) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw new QuitCockroachException("Quit CrashHandler");
                }
            });
        }
    }
}
