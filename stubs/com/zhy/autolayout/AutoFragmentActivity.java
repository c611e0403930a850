package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for AutoLayout's activity base, a library no registry serves: a plain FragmentActivity
 * (the layouts here are sized in dp, so nothing is rescaled).
 */
public class AutoFragmentActivity extends FragmentActivity {
}
