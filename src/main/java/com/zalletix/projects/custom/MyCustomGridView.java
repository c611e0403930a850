/*
 * Measures with an AT_MOST height spec at the largest size a spec can hold, so the grid takes the
 * height of all its rows and leaves scrolling to the parent.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在滚动视图里的网格：量出全部行的高度，自己不再滚动
 */
public class MyCustomGridView extends GridView {

    public MyCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
