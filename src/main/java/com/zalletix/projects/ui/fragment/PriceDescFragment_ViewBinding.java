/*
 * Finds the four views of PriceDescFragment by id in the given root and assigns them to its
 * fields; unbind sets them back to null.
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

public class PriceDescFragment_ViewBinding implements Unbinder {

    private PriceDescFragment target;

    @UiThread
    public PriceDescFragment_ViewBinding(PriceDescFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has a
        // different class.
        target.radioButton_back = Utils.findRequiredViewAsType(view, R.id.radioButton_back, "field 'radioButton_back'", ImageButton.class);
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.mSpringView = Utils.findRequiredViewAsType(view, R.id.springview_home, "field 'mSpringView'", SpringView.class);
        target.mRecylcerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecylcerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceDescFragment target = this.target;
        // Since target is cleared right after this check, any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton_back = null;
        target.titleBar = null;
        target.mSpringView = null;
        target.mRecylcerView = null;
    }
}
