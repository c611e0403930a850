/*
 * Binds SearchNameActivity's view fields to its layout for ButterKnife and clears them again. The
 * constructor finds each required view by id under the source view, casts it to the field's type
 * and stores it straight into the activity's field. That direct write from another class is why
 * those fields are not private. unbind nulls the same fields and refuses any second call.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.DIYEditTextSearchTips;

public class SearchNameActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SearchNameActivity target;

  @UiThread
  public SearchNameActivity_ViewBinding(SearchNameActivity target) {
    // The one-argument form searches the window's decor view, so every bound id must sit somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNameActivity_ViewBinding(SearchNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, quoting
    // the given field name in the message.
    target.mLinearlayoutGoodsRecord = Utils.findRequiredViewAsType(source, R.id.linearlayout_goods_record, "field 'mLinearlayoutGoodsRecord'", LinearLayout.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsName'", TextView.class);
    target.mCloseGoodsRecordBar = Utils.findRequiredViewAsType(source, R.id.iv_close_goods_record_bar, "field 'mCloseGoodsRecordBar'", ImageView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mQuantity'", TextView.class);
    target.SearchTips_queryName = Utils.findRequiredViewAsType(source, R.id.SearchTips_queryName, "field 'SearchTips_queryName'", DIYEditTextSearchTips.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.backToTopButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backToTopButton'", ImageButton.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_home, "field 'mSpringView'", SpringView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.relative_titlebar, "field 'title'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind stops at the exception above instead
    // of nulling again.
    this.target = null;

    target.mLinearlayoutGoodsRecord = null;
    target.mGoodsName = null;
    target.mCloseGoodsRecordBar = null;
    target.mQuantity = null;
    target.SearchTips_queryName = null;
    target.tv_cancel = null;
    target.imagebtn_back = null;
    target.titleBar = null;
    target.title_name = null;
    target.tv_delete = null;
    target.backToTopButton = null;
    target.mSpringView = null;
    target.mRecyclerView = null;
    target.title = null;
  }
}
