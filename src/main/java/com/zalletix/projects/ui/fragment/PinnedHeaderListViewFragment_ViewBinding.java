/*
 * Finds the required PinnedHeaderListView by id for PinnedHeaderListViewFragment and releases it
 * on unbind.
 */
package com.zalletix.projects.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.PinnedHeaderListView;

public class PinnedHeaderListViewFragment_ViewBinding implements Unbinder {
    private PinnedHeaderListViewFragment target;

    @UiThread
    public PinnedHeaderListViewFragment_ViewBinding(PinnedHeaderListViewFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a PinnedHeaderListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", PinnedHeaderListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinnedHeaderListViewFragment target = this.target;
        // A second unbind call throws here, since the first call sets target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
