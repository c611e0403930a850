/*
 * Sets the window's status bar colour on API 21 and above and does nothing on older systems.
 */
package com.zalletix.projects.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色: takes a resolved colour, unlike AppUtils.setStatusBarColor, which takes a resource id.
 * Before API 21 the status bar keeps the system colour.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status flag would keep the new colour from showing, and the second
            // flag makes the window draw the bar's background itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
