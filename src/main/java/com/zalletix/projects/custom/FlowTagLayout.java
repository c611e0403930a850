/*
 * Turns a ListAdapter into child views, one per item, rebuilt in full whenever the adapter reports
 * a change. onMeasure and onLayout apply the same wrap rule, so the lines measured are the lines
 * laid out, and every child needs MarginLayoutParams for that. Clicks go through onTagClick, which
 * updates the children's selected state and reports the selected positions in child order.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：标签一行排满换下一行；点击按选择模式（0不可选，1单选，2多选）选中标签并回调选中的位置
 */
public class FlowTagLayout extends ViewGroup {

    public interface OnTagSelectListener {
        void onTagSelect(FlowTagLayout parent, List<Integer> positionList);
    }

    /** 适配器声明哪些位置可以选中 */
    public interface TagAdapter {
        boolean isSelectableAt(int position);
    }

    private ListAdapter adapter;
    private int tagCheckedMode;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Registered in setAdapter, so notifyDataSetChanged on the adapter rebuilds the tags.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagCheckedMode) {
        this.tagCheckedMode = tagCheckedMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reloadTags();
    }

    private void reloadTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is passed for reuse, so every reload makes new tag views and their selected
            // state starts over.
            View tag = adapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    /** 单选时只留下点中的这个；多选时切换它的选中状态 */
    private void onTagClick(int position) {
        // Mode 0, or a position the adapter refuses, returns before any change or callback.
        if (tagCheckedMode == 0 || (adapter instanceof TagAdapter && !((TagAdapter) adapter).isSelectableAt(position))) return;
        View tag = getChildAt(position);
        // Example in mode 2: an unselected tag becomes selected and a selected one is cleared; in
        // mode 1 the result is always selected.
        boolean checked = tagCheckedMode == 1 || !tag.isSelected();
        List<Integer> positionList = new ArrayList<>();
        // Example, mode 1 with tags 1 and 3 selected, click 2: all are cleared, 2 is set, the list
        // is [2]. Mode 2, same click: the list is [1, 2, 3].
        for (int i = 0; i < getChildCount(); i++) {
            if (tagCheckedMode == 1) getChildAt(i).setSelected(false);
            if (i == position) tag.setSelected(checked);
            if (getChildAt(i).isSelected()) positionList.add(i);
        }
        if (onTagSelectListener != null) onTagSelectListener.onTagSelect(this, positionList);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width has no limit, so all tags stay on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: maxWidth 300 and tags 120 wide: the first two fill 240, the third would
            // make 360, so it starts line two. A tag wider than the line still takes a line of its
            // own.
            if (bounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize fits the wanted size to the parent's spec: an exact spec wins and AT_MOST
        // caps it.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given, which can differ from the measured limit.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // x past the left padding means the line has at least one tag, mirroring lineWidth > 0
            // in onMeasure.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * These overrides make every child get MarginLayoutParams, which measure and layout cast to.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
