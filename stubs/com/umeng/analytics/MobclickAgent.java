package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent (an analytics service, not rebuilt): the pause, resume and
 * end-of-process calls are accepted and nothing is recorded or sent.
 */
public class MobclickAgent {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }
}
