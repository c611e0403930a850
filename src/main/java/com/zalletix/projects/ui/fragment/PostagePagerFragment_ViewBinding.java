/*
 * Binds the four view fields of PostagePagerFragment by id from the root view and clears them on
 * unbind.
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

public class PostagePagerFragment_ViewBinding implements Unbinder {
    private PostagePagerFragment target;

    @UiThread
    public PostagePagerFragment_ViewBinding(PostagePagerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view there has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        // The field backButton is bound to the id radioButton_back, and the quoted name is the one
        // shown in the error if this lookup fails.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backButton'", ImageButton.class);
        target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_home, "field 'mSpringView'", SpringView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostagePagerFragment target = this.target;
        // Target is set to null after this check, so calling unbind twice throws
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.backButton = null;
        target.mSpringView = null;
        target.mRecyclerView = null;
    }
}
