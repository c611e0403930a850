/*
 * Connects the four view fields of NewsFragment to views found by id under the given root view,
 * and clears them again on unbind.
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

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the quoted field name goes into that error message.
        target.radioButton_back = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_home, "field 'mSpringView'", SpringView.class);
        target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecylcerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind call fails at the null check
        // instead of running again.
        this.target = null;

        target.radioButton_back = null;
        target.titleBar = null;
        target.mSpringView = null;
        target.mRecylcerView = null;
    }
}
