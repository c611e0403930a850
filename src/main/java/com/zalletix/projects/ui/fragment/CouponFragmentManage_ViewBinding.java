package com.zalletix.projects.ui.fragment;

import android.support.annotation.am;
import android.support.annotation.i;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

/**
 * Binds CouponFragmentManage's titleBar field from the inflated view by id.
 */
public class CouponFragmentManage_ViewBinding implements Unbinder {
  private CouponFragmentManage target;

  @am
  public CouponFragmentManage_ViewBinding(CouponFragmentManage target, View source) {
    this.target = target;

    target.relativeLayout = Utils.b(source, R.id.titleBar, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @i
  public void unbind() {
    // target is cleared before the field, so a second unbind hits the check and throws.
    CouponFragmentManage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
  }
}
