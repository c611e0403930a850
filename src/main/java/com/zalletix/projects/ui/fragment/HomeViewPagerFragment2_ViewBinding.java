/*
 * Connects each view field of HomeViewPagerFragment2 to the view with the matching id in the
 * inflated layout, and later releases them. The constructor looks every view up through Butter
 * Knife's Utils, which throws when a required id is missing or has the wrong type. unbind clears
 * the stored target first, so a second call fails, and then nulls every field.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.NoScrollViewPager;

/**
 * Implements Butter Knife's Unbinder so the host can release these view references.
 */
public class HomeViewPagerFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null to mark them cleared.
   */
  private HomeViewPagerFragment2 target;

  @UiThread
  public HomeViewPagerFragment2_ViewBinding(HomeViewPagerFragment2 target, View source) {
    this.target = target;

    // The typed lookups cast to the declared field class. A view of another type, or a missing id,
    // makes the lookup throw with the quoted field name in its message.
    target.shouye_title = Utils.findRequiredViewAsType(source, R.id.shouye_title, "field 'shouye_title'", RelativeLayout.class);
    target.linearLayout_PopupWindow = Utils.findRequiredViewAsType(source, R.id.linearLayout_PopupWindow, "field 'linearLayout_PopupWindow'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
    target.Exit_layout = Utils.findRequiredViewAsType(source, R.id.Exit_layout, "field 'Exit_layout'", LinearLayout.class);
    target.indicator_imageview = Utils.findRequiredViewAsType(source, R.id.indicator_imageview, "field 'indicator_imageview'", ImageView.class);
    // indicatorLayout and indecator_line are declared as plain View, so no cast class is passed
    // for them.
    target.indicatorLayout = Utils.findRequiredView(source, R.id.indecator_frameLayout, "field 'indicatorLayout'");
    target.layout_findName = Utils.findRequiredViewAsType(source, R.id.layout_findName, "field 'layout_findName'", LinearLayout.class);
    target.indecator_line = Utils.findRequiredView(source, R.id.indecator_line, "field 'indecator_line'");
    target.imbtn_classify = Utils.findRequiredViewAsType(source, R.id.imbtn_classify, "field 'imbtn_classify'", ImageView.class);
    target.AppLog = Utils.findRequiredViewAsType(source, R.id.AppLog, "field 'AppLog'", ImageView.class);
    target.mHeaderInnerSlide = Utils.findRequiredViewAsType(source, R.id.header_inner_slide, "field 'mHeaderInnerSlide'", LinearLayout.class);
    target.mButton_0 = Utils.findRequiredViewAsType(source, R.id.btn_0, "field 'mButton_0'", Button.class);
    target.mButton_1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'mButton_1'", Button.class);
    target.mButton_2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'mButton_2'", Button.class);
    target.mTabBar = Utils.findRequiredViewAsType(source, R.id.ll_activity_tabbar_all, "field 'mTabBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeViewPagerFragment2 target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so any later use of these views through the fragment throws
    // NullPointerException.
    target.shouye_title = null;
    target.linearLayout_PopupWindow = null;
    target.mViewPager = null;
    target.smartTabLayout = null;
    target.Exit_layout = null;
    target.indicator_imageview = null;
    target.indicatorLayout = null;
    target.layout_findName = null;
    target.indecator_line = null;
    target.imbtn_classify = null;
    target.AppLog = null;
    target.mHeaderInnerSlide = null;
    target.mButton_0 = null;
    target.mButton_1 = null;
    target.mButton_2 = null;
    target.mTabBar = null;
  }
}
