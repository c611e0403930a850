/*
 * Assigns the eleven view fields of PersonalCenterWebViewActivity from their layout ids and sets
 * them back to null on unbind. Between those two calls, the activity's listeners and loadUrl can
 * treat these views as present.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class PersonalCenterWebViewActivity_ViewBinding implements Unbinder {
  private PersonalCenterWebViewActivity target;

  @UiThread
  public PersonalCenterWebViewActivity_ViewBinding(PersonalCenterWebViewActivity target) {
    // Searches from the window's decor view, so this constructor is for use after the content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterWebViewActivity_ViewBinding(PersonalCenterWebViewActivity target,
      View source) {
    this.target = target;

    // The layout must hold a WebView under the id WebView_Coupon; a missing id or a view of
    // another type makes the lookup throw with the field name.
    target.webView = Utils.findRequiredViewAsType(source, R.id.WebView_Coupon, "field 'webView'", WebView.class);
    target.topBackButton = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBackButton'", ImageButton.class);
    target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    target.iv_refresh_webview = Utils.findRequiredViewAsType(source, R.id.iv_refresh_webview, "field 'iv_refresh_webview'", ImageView.class);
    target.iv_refresh_webview2 = Utils.findRequiredViewAsType(source, R.id.iv_refresh_webview2, "field 'iv_refresh_webview2'", ImageView.class);
    target.webview_title = Utils.findRequiredViewAsType(source, R.id.webview_title, "field 'webview_title'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    // realtiveLayout_title and relayout_title are looked up under separate ids for the coupon and
    // order headers, so renaming either id in the layout breaks its lookup.
    target.realtiveLayout_title = Utils.findRequiredViewAsType(source, R.id.realtiveLayout_title, "field 'realtiveLayout_title'", RelativeLayout.class);
    target.relayout_title = Utils.findRequiredViewAsType(source, R.id.relayout_title, "field 'relayout_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterWebViewActivity target = this.target;
    // Guards against a second unbind: target is set to null right after this check, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, these fields stay null until a new binding assigns them again.
    target.webView = null;
    target.topBackButton = null;
    target.imagebtn_back = null;
    target.iv_refresh_webview = null;
    target.iv_refresh_webview2 = null;
    target.webview_title = null;
    target.title_name = null;
    target.progressBar = null;
    target.progressBar2 = null;
    target.realtiveLayout_title = null;
    target.relayout_title = null;
  }
}
