/*
 * Logs at error level; a null message is logged as the text "null".
 */
package com.zalletix.projects.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
