/*
 * ButterKnife binding for SettingActivity. The constructor looks up each of the nine bound views
 * by id, casts it and writes it into the activity's field, and unbind writes null to the same nine
 * fields. Only the first unbind does this; a second one throws because target is already cleared.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the ids must be found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes findRequiredViewAsType throw with the quoted
    // field name.
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.autolayout_version = Utils.findRequiredViewAsType(source, R.id.autolayout_version, "field 'autolayout_version'", RelativeLayout.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.clearCache, "field 'clearCache'", RelativeLayout.class);
    target.About_Us = Utils.findRequiredViewAsType(source, R.id.About_Us, "field 'About_Us'", RelativeLayout.class);
    target.alibaba_Authorized = Utils.findRequiredViewAsType(source, R.id.alibaba_Authorized, "field 'alibaba_Authorized'", RelativeLayout.class);
    target.tv_isAuthorized = Utils.findRequiredViewAsType(source, R.id.tv_isAuthorized, "field 'tv_isAuthorized'", TextView.class);
    target.textView_authorized = Utils.findRequiredViewAsType(source, R.id.textView_authorized, "field 'textView_authorized'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'cacheSize'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat call fail at the check above.
    this.target = null;

    target.imagebtn_back = null;
    target.title_name = null;
    target.autolayout_version = null;
    target.clearCache = null;
    target.About_Us = null;
    target.alibaba_Authorized = null;
    target.tv_isAuthorized = null;
    target.textView_authorized = null;
    target.cacheSize = null;
  }
}
