/*
 * Gives ListView an AT_MOST height spec at the largest size a spec can hold, so it measures all
 * its rows and the enclosing scroll view does the scrolling.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在滚动视图里的列表：量出全部行的高度，自己不再滚动
 */
public class MyCustomListView extends ListView {

    public MyCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
