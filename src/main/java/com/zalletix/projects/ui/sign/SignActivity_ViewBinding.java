/*
 * Butter Knife view binding for SignActivity. The constructor looks up three required views by id
 * inside a source view, the window decor view by default, and assigns them to the activity's
 * fields. unbind clears those fields and the stored target.
 */
package com.zalletix.projects.ui.sign;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // The decor view is the root of the activity window, so it contains every view in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has a different type, so binding stops at the first view that does not match.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.bt_sign = Utils.findRequiredViewAsType(source, R.id.bt_sign, "field 'bt_sign'", Button.class);
    target.linearlayout_calendar = Utils.findRequiredViewAsType(source, R.id.linearlayout_calendar, "field 'linearlayout_calendar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // target is set to null just below, so a second unbind call takes this branch and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.bt_sign = null;
    target.linearlayout_calendar = null;
  }
}
