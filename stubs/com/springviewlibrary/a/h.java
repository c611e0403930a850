package com.springviewlibrary.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.springviewlibrary.widget.SpringView;

/**
 * Stand-in for SpringView's default header (the library is not served by any registry): a line of
 * text telling to pull, to release, or that the refresh runs.
 */
public class h extends TextView implements SpringView.Indicator {

    public h(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        show(false, false);
    }

    @Override
    public void show(boolean passed, boolean busy) {
        setText(busy ? "正在刷新..." : passed ? "释放立即刷新" : "下拉刷新");
    }
}
