/*
 * Binds CouponFragmentManage's title bar field from its inflated view and clears it again on
 * unbind.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class CouponFragmentManage_ViewBinding implements Unbinder {
  private CouponFragmentManage target;

  @UiThread
  public CouponFragmentManage_ViewBinding(CouponFragmentManage target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.titleBar or that view is not a RelativeLayout.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragmentManage target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
  }
}
