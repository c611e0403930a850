package com.zhy.autolayout.c;

import android.view.View;

/**
 * Stand-in for AutoLayout's size helper, a library no registry serves. e(View) rescales a view
 * drawn for a design screen size; the layouts here are sized in dp, so the view keeps its sizes.
 */
public class b {
    public static void e(View view) {
    }
}
