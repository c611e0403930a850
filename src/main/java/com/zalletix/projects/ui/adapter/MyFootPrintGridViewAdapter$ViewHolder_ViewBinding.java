/*
 * Links each of the six view fields of a MyFootPrintGridViewAdapter.ViewHolder to the same-id
 * child view of a row view, and later releases them. All lookups happen in the constructor. unbind
 * drops its reference to the holder before nulling the fields, so it works only once.
 */
package com.zalletix.projects.ui.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class MyFootPrintGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private MyFootPrintGridViewAdapter.ViewHolder target;

    @UiThread
    public MyFootPrintGridViewAdapter$ViewHolder_ViewBinding(MyFootPrintGridViewAdapter.ViewHolder target, View view) {
        this.target = target;
        // Throws, naming the quoted field, when the id is absent from the row or the view found is
        // not an ImageView.
        target.gridview_image = Utils.findRequiredViewAsType(view, R.id.gridview_image, "field 'gridview_image'", ImageView.class);
        target.gridview_title = Utils.findRequiredViewAsType(view, R.id.gridview_title, "field 'gridview_title'", TextView.class);
        target.gridview_coupon_price = Utils.findRequiredViewAsType(view, R.id.gridview_coupon_price, "field 'gridview_coupon_price'", TextView.class);
        target.imagebtn_clear = Utils.findRequiredViewAsType(view, R.id.imagebtn_clear, "field 'imagebtn_clear'", ImageButton.class);
        target.gridview_volume = Utils.findRequiredViewAsType(view, R.id.gridview_volume, "field 'gridview_volume'", TextView.class);
        target.tv_give = Utils.findRequiredViewAsType(view, R.id.tv_give, "field 'tv_give'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFootPrintGridViewAdapter.ViewHolder target = this.target;
        if (target == null) {
            // Reached by a second unbind, since the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.gridview_image = null;
            target.gridview_title = null;
            target.gridview_coupon_price = null;
            target.imagebtn_clear = null;
            target.gridview_volume = null;
            target.tv_give = null;
        }
    }
}
