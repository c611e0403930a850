package com.springviewlibrary.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.springviewlibrary.listener.a_2;

/**
 * Stand-in for the SpringView pull-to-refresh library, which no registry serves; written from its
 * callers. Wraps one content view: pulling it down past the header's height and letting go calls
 * the listener's a() (refresh), pulling it up past the footer's height calls b() (load more), and
 * a() on this view ends either.
 */
public class SpringView extends FrameLayout {

    /** FOLLOW: the header and footer move with the content; OVERLAP: they stay and the content slides over them. */
    public enum Type { FOLLOW, OVERLAP }

    /** a(): pulled down and released (refresh); b(): pulled up and released (load more). */
    public interface b {
        void a();

        void b();
    }

    /** A header or footer that shows how far it is pulled (passed: beyond its height) or that it is busy. */
    public interface Indicator {
        void show(boolean passed, boolean busy);
    }

    private final int touchSlop;
    private final Rect rect = new Rect();
    private Type type = Type.FOLLOW;
    private b listener;
    private a_2 moveListener;
    private View content, header, footer;
    private boolean enable = true, busy, dragging, pullingDown;
    private float downY, lastY;
    private int offset;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setType(Type type) {
        this.type = type;
        applyOffset();
    }

    public void setListener(b listener) {
        this.listener = listener;
    }

    public void setMoveListener(a_2 moveListener) {
        this.moveListener = moveListener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHeader(View header) {
        this.header = replace(this.header, header, Gravity.TOP);
    }

    public void setFooter(View footer) {
        this.footer = replace(this.footer, footer, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) removeView(old);
        if (view != null) addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        applyOffset();
        return view;
    }

    /** Ends a refresh or a load: the content goes back to rest. */
    public void a() {
        busy = false;
        setOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            startDrag(ev.getY());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return enable;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY())) {
                    int next = offset + (int) ((ev.getY() - lastY) / 2);
                    lastY = ev.getY();
                    setOffset(pullingDown ? Math.max(0, next) : Math.min(0, next));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
        }
        return true;
    }

    private boolean startDrag(float y) {
        float dy = y - downY;
        if (!enable || busy || content == null || Math.abs(dy) <= touchSlop) return false;
        pullingDown = dy > 0;
        View edge = pullingDown ? header : footer;
        dragging = edge != null && !canScroll(content, pullingDown ? -1 : 1);
        lastY = y;
        return dragging;
    }

    private void release() {
        View edge = offset > 0 ? header : footer;
        if (edge != null && offset != 0 && Math.abs(offset) >= edge.getHeight() && listener != null) {
            busy = true;
            setOffset(offset > 0 ? edge.getHeight() : -edge.getHeight());
            if (offset > 0) listener.a();
            else listener.b();
        } else {
            setOffset(0);
        }
    }

    private void setOffset(int value) {
        boolean wasMoved = offset != 0;
        offset = value;
        applyOffset();
        show(header, offset > 0);
        show(footer, offset < 0);
        if (moveListener != null && wasMoved != (offset != 0)) moveListener.a(offset != 0);
    }

    private void applyOffset() {
        if (content != null) content.setTranslationY(offset);
        place(header, offset > 0, -1);
        place(footer, offset < 0, 1);
    }

    private void place(View edge, boolean shown, int side) {
        if (edge == null) return;
        edge.setVisibility(shown ? VISIBLE : INVISIBLE);
        edge.setTranslationY(type == Type.FOLLOW ? offset + side * edge.getHeight() : 0);
    }

    private void show(View edge, boolean pulled) {
        if (edge instanceof Indicator) ((Indicator) edge).show(pulled && Math.abs(offset) >= edge.getHeight(), busy);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    /** Whether the view, or a shown view inside it, can still scroll in that direction. */
    private boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isShown() && child.getGlobalVisibleRect(rect) && canScroll(child, direction)) return true;
            }
        }
        return false;
    }
}
