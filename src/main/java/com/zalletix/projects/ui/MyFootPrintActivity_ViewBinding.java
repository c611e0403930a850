/*
 * Assigns MyFootPrintActivity's five view fields from the views with matching ids, and sets them
 * back to null on unbind.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class MyFootPrintActivity_ViewBinding implements Unbinder {
  private MyFootPrintActivity target;

  @UiThread
  public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.GridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootPrintActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_delete = null;
    target.title_name = null;
    target.imagebtn_back = null;
    target.gridView = null;
  }
}
