/*
 * Reuses one Toast, so a new message replaces the text shown instead of queueing another toast.
 */
package com.zalletix.projects.util;

import android.widget.Toast;

import com.zalletix.projects.application.MyApplication;

public class ToastUtil {
    private static Toast toast;

    public static void show(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
