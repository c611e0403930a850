/*
 * Keeps one LoadingPage per fragment instance across view recreations, so fields bound by
 * ButterKnife and the page's load state survive when the fragment's view is torn down and made
 * again. The loaded flag ties loadData to the first onActivityCreated and also gates the
 * hidden-change callbacks. hiddenBefore separates the first hide from later ones.
 */
package com.zalletix.projects.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalletix.projects.ui.fragment.PageLifecycle;

/**
 * Base of the app's fragments. The view is a LoadingPage around createContentView(), bound with
 * ButterKnife before initViews(); it is made once and kept. loadData() runs once, when the page is
 * first created. After that, hiding the page calls onFirstHidden() the first time and onHidden()
 * every later time, and showing it again calls onVisible().
 */
public abstract class BaseFragment extends Fragment implements PageLifecycle {

    protected Context context;
    private LoadingPage loadingPage;
    private boolean loaded;
    private boolean hiddenBefore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onCreateView builds the page with it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later onCreateView the kept page may still sit in its old container; a view can
        // have only one parent, so it is removed from there before being returned.
        if (loadingPage == null) {
            loadingPage = new LoadingPage(context, createContentView());
            ButterKnife.bind(this, loadingPage);
            initViews();
        } else if (loadingPage.getParent() != null) {
            ((ViewGroup) loadingPage.getParent()).removeView(loadingPage);
        }
        return loadingPage;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again after the view is rebuilt; the flag keeps loadData to
        // one call.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the first load the page has no views to update.
        if (!loaded) {
            return;
        }
        if (!hidden) {
            onVisible();
        } else if (!hiddenBefore) {
            hiddenBefore = true;
            onFirstHidden();
        } else {
            onHidden();
        }
    }

    /**
     * 页面重新可见
     */
    public abstract void onVisible();

    /**
     * 页面第一次不可见
     */
    public abstract void onFirstHidden();

    /**
     * 页面再次不可见
     */
    public abstract void onHidden();

    /**
     * Needs the page, so it works only after onCreateView has run.
     */
    public void setLoadResult(LoadingPage.LoadResult result) {
        loadingPage.setLoadResult(result);
    }

    public void setLoadResult(LoadingPage.LoadResult result, LoadingPage.RetryListener listener) {
        loadingPage.setLoadResult(result, listener);
    }
}
