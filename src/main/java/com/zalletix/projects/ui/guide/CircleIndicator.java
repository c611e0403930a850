/*
 * Draws a row of dot indicators, one per page of a ViewPager, and highlights the dot for the
 * current page. The constructors read the styled attributes and then draw two bitmaps, a filled
 * selected dot and a stroked unselected dot, once on a shared Canvas. setViewPager registers this
 * view as the page listener and builds one ImageView per adapter item. Each page selection, from a
 * swipe or from scrollToNext, moves the selected bitmap from the old dot to the new one.
 * currentPosition is the shared state between these paths.
 */
package com.zalletix.projects.ui.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalletix.projects.a15117.R;

public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * When a color attribute is missing this value is used; read as an ARGB int, -1 is opaque
     * white.
     */
    private static final int NO_COLOR = -1;
    private static final int UNIT_DIP = 1;
    private static final int MSG_AUTO_SCROLL = 1000;
    private static final int DEFAULT_INDICATOR_SIZE = 5;
    private static final int DEFAULT_RADIUS = 3;
    private static final int DEFAULT_STROKE_WIDTH = 2;
    private static final int DEFAULT_DELAY_TIME = 3000;
    private static final boolean DEFAULT_AUTO_SCROLL = false;
    private static final boolean DEFAULT_ANIMATION = true;
    // Size onbasic shape
    private int indicatorSpacing;
    private int indicatorRadius;
    // Colors of basic shape
    private int selectedColor;
    private int unselectedColor;
    // For auto scroll
    private boolean autoScroll;
    private int delayTime;
    // has animation when slide to next image
    private boolean animation;
    private ViewPager viewPager;
    private Bitmap selectedBitmap;
    private Bitmap unselectedBitmap;
    private Paint paint;
    /**
     * Kept as a field, but it is only used inside initDrawables to paint the two bitmaps.
     */
    private Canvas canvas;
    /**
     * Cached by setViewPager; scrollToNext wraps around against it, not against the adapter's
     * current count.
     */
    private int itemCount;
    // Indicatorview's current position
    private int currentPosition = 0;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initDrawables, because the bitmaps are sized from
     * indicatorRadius and colored from the two color fields.
     */
    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initDrawables();
    }

    /**
     * 获取自定义view的属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        try {
            // The defaults passed here are read as pixel values, not dp.
            indicatorSpacing = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_indicator_spacing, DEFAULT_INDICATOR_SIZE);
            selectedColor = typedArray.getColor(R.styleable.CircleIndicator_ci_selected_color, NO_COLOR);
            unselectedColor = typedArray.getColor(R.styleable.CircleIndicator_ci_unselected_color, NO_COLOR);
            indicatorRadius = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_indicator_radius, DEFAULT_RADIUS);
            autoScroll = typedArray.getBoolean(R.styleable.CircleIndicator_ci_auto_scroll, DEFAULT_AUTO_SCROLL);
            delayTime = typedArray.getInt(R.styleable.CircleIndicator_ci_delay_time, DEFAULT_DELAY_TIME);
            animation = typedArray.getBoolean(R.styleable.CircleIndicator_ci_animation, DEFAULT_ANIMATION);
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a read throws.
            typedArray.recycle();
        }
    }

    private void initDrawables() {
        setOrientation(HORIZONTAL);// 排列方式
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);// 防抖动
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//填充并画边框
        paint.setStrokeWidth(dpToPx(UNIT_DIP));
        paint.setColor(selectedColor);//绘制基本图形-选中颜色

        // Example with the default radius 3 at density 2: indicatorWidth = dpToPx(7) = 14 px,
        // radius = dpToPx(3 / 2) = dpToPx(1) = 2 px, and radiusAndBorder = 2 + 2 = 4, so the
        // circle is centred at (4, 4).
        int indicatorWidth = dpToPx(indicatorRadius + DEFAULT_STROKE_WIDTH + DEFAULT_STROKE_WIDTH);
        int radius = dpToPx(indicatorRadius / 2);
        int radiusAndBorder = radius + DEFAULT_STROKE_WIDTH;
        selectedBitmap = Bitmap.createBitmap(indicatorWidth, indicatorWidth, Bitmap.Config.ARGB_8888);
        unselectedBitmap = Bitmap.createBitmap(indicatorWidth, indicatorWidth, Bitmap.Config.ARGB_8888);
        //选中后- 绘制基本图形
        canvas = new Canvas();
        // The selected dot is drawn first with the FILL_AND_STROKE style and the selected color;
        // the paint is changed only after this, so the order of these steps decides which bitmap
        // gets which look.
        canvas.setBitmap(selectedBitmap);
        //画一个实心的圆
        canvas.drawCircle(radiusAndBorder, radiusAndBorder, radius, paint);

        //未选中的
        paint.setStyle(Paint.Style.STROKE);
        // The Canvas is pointed at the second bitmap only after the paint has switched to STROKE
        // and the unselected color, so the outline circle lands on unselectedBitmap.
        paint.setColor(unselectedColor);
        canvas.setBitmap(unselectedBitmap);
        //画一个空心的圆圈
        canvas.drawCircle(radiusAndBorder, radiusAndBorder, radius, paint);
    }

    /**
     * The cast truncates the result, so fractional pixel sizes are rounded down.
     */
    private int dpToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, getResources().getDisplayMetrics());
    }

    /**
     * 给viewpager添加装饰物
     */
    public void setViewPager(ViewPager viewpager) {
        // The pager must already have an adapter, because its count is read right away to size the
        // row.
        this.viewPager = viewpager;
        this.viewPager.addOnPageChangeListener(this);
        if (this.viewPager != null) {
            PagerAdapter adapter = this.viewPager.getAdapter();
            itemCount = adapter.getCount();
            //有几张图片添加几个小图片装饰物
            createIndicators(itemCount);
        }
    }

    private void createIndicators(int itemCount) {
        // Removing old children first keeps repeated calls from stacking extra dots.
        clearViews();
        // With a count of 0 no dots are added and resetToFirst is skipped, since it needs a child
        // at index 0.
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                ImageView indicator = new ImageView(getContext());
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // Half the spacing goes on each side, so two neighbouring dots end up one full
                // spacing apart.
                lp.leftMargin = indicatorSpacing / 2;
                lp.rightMargin = indicatorSpacing / 2;
                indicator.setImageBitmap(unselectedBitmap);
                addView(indicator, lp);
            }
            resetToFirst();
            if (autoScroll) {
                scheduleAutoScroll(delayTime);
            }
        }
    }

    //复原到第一个小图标
    private void resetToFirst() {
        // Assumes at least one dot exists; createIndicators only calls this after adding itemCount
        // > 0 children.
        ImageView selectedImage = (ImageView) getChildAt(0);
        selectedImage.setImageBitmap(selectedBitmap);
        currentPosition = 0;
    }

    private void scheduleAutoScroll(long delayTimeInMills) {
        // Clearing any pending message first keeps at most one auto-scroll message queued.
        handler.removeMessages(MSG_AUTO_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, delayTimeInMills);
    }

    private void clearViews() {
        removeAllViews();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    /**
     * Child index and page position must match one to one, which createIndicators ensures by
     * adding exactly one dot per page in order.
     */
    private void updateSelection(int selectedPosition) {
        //当前页面和选中的不是同一页面时
        if (selectedPosition != currentPosition) {
            ImageView currentItem = (ImageView) getChildAt(currentPosition);
            currentItem.setImageBitmap(unselectedBitmap);
            currentItem = (ImageView) getChildAt(selectedPosition);
            currentItem.setImageBitmap(selectedBitmap);
        }
        // Assigned even when the position is unchanged, so repeated calls for the same page are
        // harmless.
        currentPosition = selectedPosition;
    }

    private void setAutoScroll(boolean autoScroll) {
        if (autoScroll) {
            scheduleAutoScroll(delayTime);
        } else {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
        this.autoScroll = autoScroll;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    public int getDelayTime() {
        return delayTime;
    }

    /**
     * Changes only later scheduling; a message already queued keeps its old delay.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setIsAnimation(boolean animation) {
        this.animation = animation;
    }

    /**
     * Wraps to the first page: with itemCount 3 and current item 2, nextItem becomes 3, which is
     * >= 3, so it is reset to 0.
     */
    public void scrollToNext() {
        if (viewPager.getAdapter() != null) {
            int nextItem = viewPager.getCurrentItem() + 1;
            if (nextItem >= itemCount) {
                nextItem = 0;
            }
            updateSelection(nextItem);
            // setCurrentItem fires onPageSelected, which calls updateSelection again; by then
            // currentPosition already equals the position, so the second call changes no bitmaps.
            viewPager.setCurrentItem(nextItem, animation);
        }
    }

    // ViewPager.OnPageChangeListener
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes reach the dots through this callback after setViewPager has registered this view.
        updateSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
