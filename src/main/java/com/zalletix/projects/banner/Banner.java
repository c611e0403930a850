/*
 * Builds a slideshow from a ViewPager with a CircleIndicator over its bottom edge. setImages
 * installs an adapter that makes one ImageView per page and hands each item to the caller's
 * loader, then binds the indicator to the pager. Auto-play is a single Runnable posted on this
 * view. schedule() cancels any pending post and posts again only while auto-play is on and there
 * are at least two pages. Every setter, attach and detach goes through it.
 */
package com.zalletix.projects.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalletix.projects.ui.guide.CircleIndicator;

import java.util.List;

/**
 * 轮播图：每项一页，由图片加载器显示；圆点指示当前页，可自动轮播；点击回调从1开始的位置（第1张为1）
 */
public class Banner extends FrameLayout {

    public interface BannerImageLoader {
        void displayImage(ImageView imageView, Object path);
    }

    public interface BannerClickListener {
        void onBannerClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final CircleIndicator indicator;
    private BannerClickListener bannerClickListener;
    private boolean autoPlay;
    /**
     * Milliseconds between page moves, as passed to postDelayed; 3000 is three seconds.
     */
    private int delayTime = 3000;
    /**
     * Each tick asks the indicator to move on and then reschedules itself, so the loop keeps going
     * until schedule's conditions fail or the callback is removed.
     */
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            indicator.scrollToNext();
            schedule();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        indicator = new CircleIndicator(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** 0不显示指示器，其余显示圆点 */
    public void setBannerStyle(int style) {
        indicator.setVisibility(style == 0 ? GONE : VISIBLE);
    }

    /** 指示器位置：5靠左，6居中，7靠右 */
    public void setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.requestLayout();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        schedule();
    }

    public void setOnBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    /** 每一项原样交给加载器显示 */
    public void setImages(final List<?> images, final BannerImageLoader imageLoader) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The loader runs each time a page is instantiated, so a page the pager destroyed
                // is loaded again when it comes back.
                imageLoader.displayImage(imageView, images.get(position));
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager position is 0-based; adding one makes the third page report 3.
                        if (bannerClickListener != null) bannerClickListener.onBannerClick(v, position + 1);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setViewPager(viewPager);
        schedule();
    }

    private void schedule() {
        // Removing first keeps at most one pending tick, so repeated setter calls restart the
        // countdown instead of stacking posts.
        removeCallbacks(playNext);
        // Example: with one image, or before any adapter is set, nothing is posted.
        if (autoPlay && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            postDelayed(playNext, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while the view is off the window; onAttachedToWindow starts it again.
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }
}
