/*
 * Finds the head as the first child of the scroll view's single content group. While a downward
 * drag continues at the top, it scales the head from its top centre. The scale resets on any
 * non-move event.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 头部可放大的ScrollView：在顶部继续下拉时放大头部（内容里的第一个视图），松手复原；
 * 滚动位置通过OnScrollListener告知
 */
public class HeadZoomScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(HeadZoomScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private OnScrollListener onScrollListener;
    private float startY = -1;

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (onScrollListener != null) onScrollListener.onScroll(this, x, y, oldX, oldY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View head = getChildCount() > 0 && getChildAt(0) instanceof ViewGroup ? ((ViewGroup) getChildAt(0)).getChildAt(0) : null;
        if (head != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The baseline is reset while no drag is tracked or the view is scrolled away from the
            // top, so only pulling from the top counts.
            if (startY < 0 || getScrollY() > 0) startY = ev.getY();
            float pull = ev.getY() - startY;
            if (pull > 0) {
                // 最多放大到1.5倍，以顶边中点为基准
                float scale = Math.min(1.5f, 1 + pull / 2 / Math.max(1, head.getHeight()));
                head.setPivotX(head.getWidth() / 2f);
                head.setPivotY(0);
                head.setScaleX(scale);
                head.setScaleY(scale);
                // Consuming the move stops the ScrollView from scrolling during the zoom.
                return true;
            }
        } else if (head != null && ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            startY = -1;
            head.setScaleX(1);
            head.setScaleY(1);
        }
        return super.onTouchEvent(ev);
    }
}
