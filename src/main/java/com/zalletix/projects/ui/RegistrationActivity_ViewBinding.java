/*
 * Assigns RegistrationActivity's seven bound views by id and sets them back to null on unbind. The
 * three input fields are not included, because the activity builds them itself.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Searches from the window's decor view, which must already hold the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.linearlayout_phone = Utils.findRequiredViewAsType(source, R.id.linearlayout_phone, "field 'linearlayout_phone'", LinearLayout.class);
    target.linearlayout_pwd = Utils.findRequiredViewAsType(source, R.id.linearlayout_pwd, "field 'linearlayout_pwd'", LinearLayout.class);
    target.linearlayout_yzm = Utils.findRequiredViewAsType(source, R.id.linearlayout_yzm, "field 'linearlayout_yzm'", LinearLayout.class);
    // btn_yzm is looked up as a TextView, so any TextView subclass can sit under that id;
    // btn_regist must be a Button.
    target.btn_yzm = Utils.findRequiredViewAsType(source, R.id.btn_yzm, "field 'btn_yzm'", TextView.class);
    target.btn_regist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btn_regist'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    // Throws if unbind is called again after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagebtn_back = null;
    target.title_name = null;
    target.linearlayout_phone = null;
    target.linearlayout_pwd = null;
    target.linearlayout_yzm = null;
    target.btn_yzm = null;
    target.btn_regist = null;
  }
}
