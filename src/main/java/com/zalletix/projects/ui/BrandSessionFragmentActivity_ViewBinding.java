/*
 * Connects the brand activity's five annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity's decor view, so the content view must
 * already be set; the two-argument constructor searches any root it is given. The layout must hold
 * all five ids with the declared types, because each findRequiredViewAsType call throws and names
 * the field otherwise. The four tab radio buttons are not bound here; the activity looks them up
 * itself.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class BrandSessionFragmentActivity_ViewBinding implements Unbinder {
    private BrandSessionFragmentActivity target;

    @UiThread
    public BrandSessionFragmentActivity_ViewBinding(BrandSessionFragmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandSessionFragmentActivity_ViewBinding(BrandSessionFragmentActivity target, View source) {
        this.target = target;

        // Fields are assigned one at a time, so if a later lookup throws, the fields already
        // assigned stay set.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.layout_radioButton = Utils.findRequiredViewAsType(source, R.id.layout_radioButton, "field 'layout_radioButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandSessionFragmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so the null check above makes a second unbind
        // throw IllegalStateException.
        this.target = null;

        target.titleBar = null;
        target.imagebtn_back = null;
        target.title_name = null;
        target.tv_delete = null;
        target.layout_radioButton = null;

    }
}
