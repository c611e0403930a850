/*
 * Connects the about activity's annotated view fields to views found by id, and clears them again.
 * The one-argument constructor searches the activity's decor view, so the content view must
 * already be set; the two-argument constructor searches any root it is given. Each
 * findRequiredViewAsType call throws and names the field when the id is missing or the view has
 * another type.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        target.AppIcon = Utils.findRequiredViewAsType(source, R.id.AppIcon, "field 'AppIcon'", ImageView.class);
        target.AppVersionName = Utils.findRequiredViewAsType(source, R.id.AppVersionName, "field 'AppVersionName'", TextView.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so the null check above rejects any later
        // unbind call with IllegalStateException.
        this.target = null;

        target.AppIcon = null;
        target.AppVersionName = null;
        target.title_name = null;
        target.imagebtn_back = null;

    }
}
