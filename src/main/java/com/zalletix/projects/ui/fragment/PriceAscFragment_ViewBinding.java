/*
 * Looks up the four views of PriceAscFragment by id in the given root view and stores them in the
 * fragment's fields; unbind sets those fields back to null.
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

public class PriceAscFragment_ViewBinding implements Unbinder {

    private PriceAscFragment target;

    @UiThread
    public PriceAscFragment_ViewBinding(PriceAscFragment target, View view) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws, naming the field in the message, if the id
        // is missing or the view has a different type.
        target.radioButton_back = Utils.findRequiredViewAsType(view, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.mSpringView = Utils.findRequiredViewAsType(view, R.id.springview_home, "field 'mSpringView'", SpringView.class);
        target.mRecylcerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecylcerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceAscFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call hits this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton_back = null;
        target.titleBar = null;
        target.mSpringView = null;
        target.mRecylcerView = null;
    }
}
