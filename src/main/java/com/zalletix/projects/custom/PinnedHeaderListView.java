/*
 * Paints one extra header over a ListView's rows: it is measured and laid out with the list,
 * placed by configureHeaderView from the adapter's type for the first visible row, and drawn last
 * in dispatchDraw so it covers them. The adapter both picks the placement and fills the header; an
 * adapter that is not a PinnedHeaderProvider leaves it undrawn.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 悬停分组标题的列表：按适配器给出的类型把标题钉在顶部，或被下一组推上去，或隐藏
 */
public class PinnedHeaderListView extends ListView {

    /** 由适配器实现：getPinnedViewType返回0隐藏，1钉在顶部，2被下一组推上去 */
    public interface PinnedHeaderProvider {
        int getPinnedViewType(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }

    private View header;
    private PinnedHeaderProvider provider;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeader(View header) {
        this.header = header;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Re-evaluated on every setAdapter, so switching to a plain adapter clears the provider
        // and configureHeaderView returns early.
        provider = adapter instanceof PinnedHeaderProvider ? (PinnedHeaderProvider) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) measureChild(header, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** 按第一个可见行的类型摆放标题；被推时标题底边跟着该行底边走，并随之变淡 */
    public void configureHeaderView(int position) {
        if (header == null || provider == null) return;
        int height = header.getMeasuredHeight();
        int y = 0;
        switch (provider.getPinnedViewType(position)) {
            case 0:
                header.setVisibility(GONE);
                return;
            case 2:
                View firstRow = getChildAt(0);
                // Example: a header 40 px tall over a first row whose bottom is at 30 gives y =
                // -10, so the header slides 10 px up with its bottom on the row's bottom; a row
                // bottom at or below 40 leaves y at 0.
                if (firstRow != null && firstRow.getBottom() < height) y = firstRow.getBottom() - height;
                break;
        }
        // Alpha is 255 * (height + y) / height in integer math, so y = -10 with height 40 gives
        // 191; the zero check keeps an unmeasured header from dividing by zero.
        provider.configurePinnedHeader(header, position, height == 0 ? 255 : 255 * (height + y) / height);
        if (header.getTop() != y) header.layout(0, y, header.getMeasuredWidth(), height + y);
        header.setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && header.getVisibility() == VISIBLE && provider != null) drawChild(canvas, header, getDrawingTime());
    }
}
