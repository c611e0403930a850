/*
 * Binds CouponViewPagerFragment's eight view fields, from the title bar to the tab grid and pager,
 * and nulls every one of them on unbind.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.MyCustomGridView;

public class CouponViewPagerFragment_ViewBinding implements Unbinder {
  private CouponViewPagerFragment target;

  @UiThread
  public CouponViewPagerFragment_ViewBinding(CouponViewPagerFragment target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must provide each id with a matching view type or
    // construction throws.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coupon_ViewPager, "field 'viewPager'", ViewPager.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hs_activity_tabbar, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.ll_activity_tabbar_content = Utils.findRequiredViewAsType(source, R.id.ll_activity_tabbar_content, "field 'll_activity_tabbar_content'", LinearLayout.class);
    // The view with id coupon_grid must be a MyCustomGridView or a subclass, since it is cast to
    // that type.
    target.coupon_grid = Utils.findRequiredViewAsType(source, R.id.coupon_grid, "field 'coupon_grid'", MyCustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponViewPagerFragment target = this.target;
    // Unbind works once: target is cleared first, so a repeated call throws rather than nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imagebtn_back = null;
    target.title_name = null;
    target.tv_delete = null;
    // After this the fragment's viewPager and horizontalScrollView are null, so its pager
    // callbacks must not run once the view is unbound.
    target.viewPager = null;
    target.horizontalScrollView = null;
    target.ll_activity_tabbar_content = null;
    target.coupon_grid = null;
  }
}
