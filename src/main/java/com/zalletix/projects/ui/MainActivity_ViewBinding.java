/*
 * Sets MainActivity's six bound view fields from views found by id and clears them again later.
 * The one-argument constructor searches the window's decor view. Each lookup passes the field name
 * so that a missing or wrongly typed view fails as soon as binding runs.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.home_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mHomeButton = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mHomeButton'", RadioButton.class);
    target.mPostageButton = Utils.findRequiredViewAsType(source, R.id.rb_postage, "field 'mPostageButton'", RadioButton.class);
    target.mSearchStampsButton = Utils.findRequiredViewAsType(source, R.id.rb_search_stamps, "field 'mSearchStampsButton'", RadioButton.class);
    target.mCalculateButton = Utils.findRequiredViewAsType(source, R.id.rb_calculate, "field 'mCalculateButton'", RadioButton.class);
    target.mUserCenterButton = Utils.findRequiredViewAsType(source, R.id.rb_user_center, "field 'mUserCenterButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind call throws here
    // instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mHomeButton = null;
    target.mPostageButton = null;
    target.mSearchStampsButton = null;
    target.mCalculateButton = null;
    target.mUserCenterButton = null;
  }
}
