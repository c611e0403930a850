/*
 * Stacks the content, a loading view and an error view in one FrameLayout, all filling it, and
 * switches between them only through visibility. Every state change passes through
 * setLoadResult(result, listener), which also decides whether the retry button has anything to
 * call.
 */
package com.zalletix.projects.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zalletix.projects.a15117.R;

/**
 * 页面加载状态: shows the loading view, the error view with its retry button, or the page's own
 * content, one at a time. A new page starts in the loading state.
 */
public class LoadingPage extends FrameLayout {

    public enum LoadResult {
        loading, error, success
    }

    public interface RetryListener {
        void onRetry();
    }

    private final View loadingView;
    private final View errorView;
    private final View contentView;
    private RetryListener retryListener;

    public LoadingPage(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Inflated without a parent, so the root's layout attributes are not applied; the explicit
        // MATCH_PARENT params below size it instead.
        loadingView = View.inflate(context, R.layout.loading_page_loading, null);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView = View.inflate(context, R.layout.loading_page_error, null);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        errorView.findViewById(R.id.loading_page_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry goes back to loading until the new result arrives; with no listener the
                // error stays.
                RetryListener listener = retryListener;
                if (listener != null) {
                    setLoadResult(LoadResult.loading);
                    listener.onRetry();
                }
            }
        });
        // Hides the content until the owner reports a result.
        setLoadResult(LoadResult.loading);
    }

    public void setLoadResult(LoadResult result) {
        setLoadResult(result, null);
    }

    /**
     * The listener is kept only for this error; any other state drops it.
     */
    public void setLoadResult(LoadResult result, RetryListener listener) {
        // Example: setLoadResult(error, l) keeps l; a later setLoadResult(success) sets it to
        // null, so the retry button does nothing until a new error brings a listener.
        retryListener = result == LoadResult.error ? listener : null;
        loadingView.setVisibility(result == LoadResult.loading ? VISIBLE : GONE);
        errorView.setVisibility(result == LoadResult.error ? VISIBLE : GONE);
        contentView.setVisibility(result == LoadResult.success ? VISIBLE : GONE);
    }
}
