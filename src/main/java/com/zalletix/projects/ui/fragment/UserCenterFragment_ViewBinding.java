/*
 * Connects UserCenterFragment's nine view fields to views in its inflated layout and later
 * disconnects them. The constructor is marked @UiThread and takes the layout root as source. Each
 * lookup by id goes through Utils.findRequiredViewAsType, which fails if the view is missing or of
 * another type, with the quoted field name in the message. unbind releases the fragment and sets
 * all nine fields back to null.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.CircleImageView;
import com.zalletix.projects.custom.MyCustomListView;

/**
 * Provides unbinding from instances of {@link UserCenterFragment}
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run; a repeated unbind is detected by this.
     */
    private UserCenterFragment target;

    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
        this.target = target;

        // The fragment's fields are assigned directly, so they must be at least package-private.
        // The id user_ImageView is the one place where the id and the field name (circleImageView)
        // differ.
        target.GRZX_titleBar = Utils.findRequiredViewAsType(source, R.id.GRZX_titleBar, "field 'GRZX_titleBar'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.user_ImageView, "field 'circleImageView'", CircleImageView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.user_centre = Utils.findRequiredViewAsType(source, R.id.user_centre, "field 'user_centre'", RelativeLayout.class);
        target.gerenzhongxin_listView = Utils.findRequiredViewAsType(source, R.id.gerenzhongxin_listView, "field 'gerenzhongxin_listView'", MyCustomListView.class);
        target.rb_my_order = Utils.findRequiredViewAsType(source, R.id.rb_my_order, "field 'rb_my_order'", RadioButton.class);
        target.after_sale = Utils.findRequiredViewAsType(source, R.id.after_sale, "field 'after_sale'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call fails the check above
        // and throws IllegalStateException.
        this.target = null;

        target.GRZX_titleBar = null;
        target.tv_title = null;
        target.circleImageView = null;
        target.tv_login = null;
        target.tv_score = null;
        target.user_centre = null;
        target.gerenzhongxin_listView = null;
        target.rb_my_order = null;
        target.after_sale = null;
    }
}
