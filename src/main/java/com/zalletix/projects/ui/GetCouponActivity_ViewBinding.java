/*
 * Connects GetCouponActivity's view fields to views found by id. Both constructors look up each id
 * under a root view and assign the result to the matching field, and unbind sets those same fields
 * back to null. A lookup throws when the id is missing or the view has another type, and puts the
 * field description string in the message. unbind works only once per binding, because it clears
 * its own target first.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.HeadZoomScrollView;
import com.zalletix.projects.custom.MyCustomGridView;

public class GetCouponActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private GetCouponActivity target;

    @UiThread
    public GetCouponActivity_ViewBinding(GetCouponActivity target) {
        // Without an explicit root, lookups search the activity window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCouponActivity_ViewBinding(GetCouponActivity target, View source) {
        // target is stored first so that unbind can later reach the same activity.
        this.target = target;

        // Every @BindView field of GetCouponActivity is assigned here, including btn_back and
        // mHeadZoomScrollView at the end. A field added there needs a matching line here and in
        // unbind.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'",
                RelativeLayout.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'",
                TextView.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'",
                ImageButton.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'",
                TextView.class);
        target.iv_coupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'iv_coupon'",
                ImageView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'",
                TextView.class);
        target.tv_current_price = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tv_current_price'",
                TextView.class);
        target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'",
                TextView.class);
        target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'",
                TextView.class);
        target.btn_Get_coupon = Utils.findRequiredViewAsType(source, R.id.btn_Get_coupon, "field 'btn_Get_coupon'",
                Button.class);
        target.btn_Buy_now = Utils.findRequiredViewAsType(source, R.id.btn_Buy_now, "field 'btn_Buy_now'",
                Button.class);
        target.get_coupon_gridView = Utils.findRequiredViewAsType(source, R.id.get_coupon_gridView, "field 'get_coupon_gridView'",
                MyCustomGridView.class);
        target.check_linearlayout = Utils.findRequiredViewAsType(source, R.id.check_linearlayout, "field 'check_linearlayout'",
                RelativeLayout.class);
        target.iv_arrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'iv_arrows'",
                ImageView.class);
        target.linear_webview = Utils.findRequiredViewAsType(source, R.id.linear_webview, "field 'linear_webview'",
                LinearLayout.class);
        target.tv_into = Utils.findRequiredViewAsType(source, R.id.tv_into, "field 'tv_into'",
                TextView.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'",
                ImageButton.class);
        target.mHeadZoomScrollView = Utils.findRequiredViewAsType(source, R.id.HeadZoomScrollView, "field 'mHeadZoomScrollView'",
                HeadZoomScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCouponActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same eighteen fields assigned in the constructor, so the activity no longer
        // holds its views.
        target.titleBar = null;
        target.title_name = null;
        target.imagebtn_back = null;
        target.tv_delete = null;
        target.iv_coupon = null;
        target.tv_coupon = null;
        target.tv_current_price = null;
        target.tv_original_price = null;
        target.tv_volume = null;
        target.btn_Get_coupon = null;
        target.btn_Buy_now = null;
        target.get_coupon_gridView = null;
        target.check_linearlayout = null;
        target.iv_arrows = null;
        target.linear_webview = null;
        target.tv_into = null;
        target.btn_back = null;
        target.mHeadZoomScrollView = null;
    }

}
