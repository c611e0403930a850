/*
 * Binds the six view fields of PostageFragment by id from the inflated root and sets them to null
 * on unbind, so the fragment keeps no view references afterwards.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalletix.projects.a15117.R;

public class PostageFragment_ViewBinding implements Unbinder {
    private PostageFragment target;

    @UiThread
    public PostageFragment_ViewBinding(PostageFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws, and the quoted
        // string names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        // The field name viewPager differs from the id ViewPager_postage, so the two must stay
        // paired with the @BindView in PostageFragment.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager_postage, "field 'viewPager'", ViewPager.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostageFragment target = this.target;
        // Unbind may run only once, because target is set to null right after this check and a
        // repeat call then throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.imagebtn_back = null;
        target.title_name = null;
        target.tv_delete = null;
        target.viewPager = null;
        target.smartTabLayout = null;
    }
}
