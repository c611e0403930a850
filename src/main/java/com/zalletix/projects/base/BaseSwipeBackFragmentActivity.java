package com.zalletix.projects.base;

/**
 * Base of the screens that host fragments of their own (brand session, categories). Same page
 * set-up as BaseActivity: a LoadingPage around createContentView(), bound before initViews().
 */
public abstract class BaseSwipeBackFragmentActivity extends BaseActivity {
}
