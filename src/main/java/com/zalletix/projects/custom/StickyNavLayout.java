/*
 * Scrolls the whole layout itself between 0 and range(), so the top child, and the nav children
 * unless stuck, leave the screen before the last child's content moves. onInterceptTouchEvent
 * decides when a drag belongs to the layout, onTouchEvent turns finger motion into scrollBy,
 * scrollTo clamps every offset, and each change goes to the listener with the current range.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 吸顶导航布局：第一个子视图是顶部，最后一个是内容，中间的是导航栏。
 * 向上拖动先把顶部滚出去，内容回到顶端后向下拖动再把顶部拉回来。
 * 吸附导航栏时只滚出顶部，导航栏停在最上面；否则导航栏也随顶部滚出
 */
public class StickyNavLayout extends LinearLayout {

    public interface ScrollChangeListener {
        void onScrollChanged(int y, int range);
    }

    private final int touchSlop;
    private final Rect rect = new Rect();
    private ScrollChangeListener scrollChangeListener;
    private boolean isStickNav;
    private float downY, lastY;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setIsStickNav(boolean isStickNav) {
        this.isStickNav = isStickNav;
        requestLayout();
    }

    /** 吸附导航栏并马上滚到导航栏处 */
    public void setStickNavAndScrollToNav() {
        setIsStickNav(true);
        scrollTo(0, getChildAt(0).getMeasuredHeight());
    }

    private int navHeight() {
        int height = 0;
        for (int i = 1; i < getChildCount() - 1; i++) {
            if (getChildAt(i).getVisibility() != GONE) height += getChildAt(i).getMeasuredHeight();
        }
        return height;
    }

    private int range() {
        // Example: a top of 300 px and a nav of 48 px give 348 unstuck and 300 stuck; with fewer
        // than two children nothing scrolls.
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredHeight() + (isStickNav ? 0 : navHeight());
    }

    /** 内容占满导航栏以下（吸附时）或整个布局的高度 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) return;
        // A layout 800 px high with a 48 px nav gives content 752 px high when stuck and 800 px
        // unstuck, matching the space left visible at full scroll.
        int height = getMeasuredHeight() - (isStickNav ? navHeight() : 0);
        getChildAt(getChildCount() - 1).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 1) {
            float dy = ev.getY() - downY;
            // dy counts from the down point, so the slop applies to the whole drag; up-drags are
            // taken until fully scrolled, and down-drags only once the content is back at its top.
            boolean hideTop = dy < 0 && getScrollY() < range();
            boolean showTop = dy > 0 && getScrollY() > 0 && !canScrollUp(getChildAt(getChildCount() - 1));
            if (Math.abs(dy) > touchSlop && (hideTop || showTop)) {
                // Reset so that onTouchEvent's first scrollBy starts from here instead of jumping
                // by the slop already travelled.
                lastY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A finger moving up 10 px gives scrollBy(0, 10); View.scrollBy goes through the clamped
        // scrollTo below.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) scrollBy(0, (int) (lastY - ev.getY()));
        lastY = ev.getY();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, range())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) scrollChangeListener.onScrollChanged(t, range());
    }

    /** 视图或其中显示着的子视图还能向上滚 */
    private boolean canScrollUp(View view) {
        // -1 asks whether the view can still scroll toward its start; hidden or off-screen
        // children are skipped, and rect is only scratch space for getGlobalVisibleRect.
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isShown() && child.getGlobalVisibleRect(rect) && canScrollUp(child)) return true;
            }
        }
        return false;
    }
}
