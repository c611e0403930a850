/*
 * Binds VolumeFragment's four view fields from the inflated root. The constructor finds each view
 * by id with Utils.findRequiredViewAsType, and unbind clears the target reference and then nulls
 * the same fields. A second unbind throws IllegalStateException because target is already null.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;

/**
 * Provides unbinding from instances of {@link VolumeFragment}
 */
public class VolumeFragment_ViewBinding implements Unbinder {
    private VolumeFragment target;

    @UiThread
    public VolumeFragment_ViewBinding(VolumeFragment target, View source) {
        this.target = target;

        // Fields are assigned directly, so they cannot be private in VolumeFragment. The quoted
        // text names the field in the failure message if the view is missing or of the wrong type.
        target.radioButton_back = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_home, "field 'mSpringView'", SpringView.class);
        target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecylcerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VolumeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton_back = null;
        target.titleBar = null;
        target.mSpringView = null;
        target.mRecylcerView = null;
    }
}
