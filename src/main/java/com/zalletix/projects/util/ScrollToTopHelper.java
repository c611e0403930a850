/*
 * Adds RecyclerView scroll listeners that show an ImageButton once scrolling stops beyond a
 * threshold item position and hide it otherwise. Tapping the button jumps back to the first item
 * and hides it again. bindScrollToTop does only this. bindLoadMore also records the last
 * completely visible position in a shared static field and passes each scroll step to
 * notifyScrolled. Both methods cast the layout manager to LinearLayoutManager, and the static
 * setters store one ScrollListener and one ScrollCallback for the whole class.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.zalletix.projects.ui.fragment.PageLifecycle;

public class ScrollToTopHelper {

    public static int threshold;
    /**
     * Shared by every list bound through bindLoadMore and overwritten whenever any of them stops
     * scrolling.
     */
    public static int lastVisiblePosition;
    private static ScrollListener scrollListener;
    private static ScrollCallback scrollCallback;

    public static void bindScrollToTop(RecyclerView recyclerView, ImageButton button, final int threshold) {
        // The button starts hidden. Each call adds another listener, so binding the same list
        // twice adds two.
        button.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // The check runs only when scrolling has come to rest, so the button does not
                // toggle during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Example with threshold 10: a stop with item 12 visible last shows the
                    // button, and a stop at 8 hides it. Because the comparison is strictly
                    // greater, a stop at exactly 10 also hides it.
                    if (lastVisibleItemPosition > threshold) {
                        button.setVisibility(View.VISIBLE);
                        // A new click listener is set on each qualifying stop and replaces the
                        // previous one.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Jumps with no animation and then hides the button until the next
                                // stop past the threshold.
                                recyclerView.scrollToPosition(0);
                                button.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        button.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The returned value is the static field as it stands when this method returns. Positions
     * recorded later by the listener can only be read through lastVisiblePosition.
     */
    public static int bindLoadMore(final Context context, final RecyclerView recyclerView, final ImageButton button, final int threshold, final PageLifecycle pageLifecycle, final int pageSize) {
        button.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Counts only fully shown items, so it can be one lower than the partially
                    // visible position used for the button.
                    lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItemPosition > threshold) {
                        button.setVisibility(View.VISIBLE);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                layoutManager.scrollToPosition(0);
                                button.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        button.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on every scroll step. dy is positive when the list scrolls toward later
                // items.
                notifyScrolled(context, recyclerView, dy, pageSize, pageLifecycle);

            }
        });
        return lastVisiblePosition;
    }

    private static void notifyScrolled(Context context, RecyclerView recyclerView, int dy, int pageSize, PageLifecycle pageLifecycle) {

    }


    public static void setScrollCallback(ScrollCallback scrollCallback) {
        // Replaces the single class-wide callback. A later call overwrites it for every list.
        ScrollToTopHelper.scrollCallback = scrollCallback;
    }

    public static void setScrollListener(ScrollListener scrollListener) {
        ScrollToTopHelper.scrollListener = scrollListener;
    }

    public interface ScrollCallback {
        void onShow();

        void onHide();
    }

    public interface ScrollListener {
        void onScrolled(int dx, int dy);
    }
}
