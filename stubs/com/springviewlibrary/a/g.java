package com.springviewlibrary.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.springviewlibrary.widget.SpringView;

/**
 * Stand-in for SpringView's default footer (the library is not served by any registry): a line of
 * text telling to pull up, to release, that the load runs, or, after a(true), that no more data is
 * there.
 */
public class g extends TextView implements SpringView.Indicator {

    private boolean noMore;

    public g(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        show(false, false);
    }

    /** true: the list has no more data to load. */
    public void a(boolean noMore) {
        this.noMore = noMore;
        show(false, false);
    }

    @Override
    public void show(boolean passed, boolean busy) {
        setText(noMore ? "没有更多数据了" : busy ? "正在加载..." : passed ? "释放立即加载" : "上拉加载更多");
    }
}
