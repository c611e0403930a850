/*
 * Binds DefaultFragment's four view fields from its inflated layout and nulls them again on
 * unbind.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;

public class DefaultFragment_ViewBinding implements Unbinder {
  private DefaultFragment target;

  @UiThread
  public DefaultFragment_ViewBinding(DefaultFragment target, View source) {
    this.target = target;

    // All four views are required; a missing id or wrong type throws here, including titleBar,
    // which the fragment only hides.
    target.radioButton_back = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_home, "field 'mSpringView'", SpringView.class);
    target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecylcerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding stops referencing the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton_back = null;
    target.titleBar = null;
    target.mSpringView = null;
    target.mRecylcerView = null;
  }
}
