/*
 * Connects DialogFragment's three annotated view fields to the views in an inflated layout. The
 * constructor looks up each view by id and type and assigns it to the target's package-private
 * field. unbind sets those fields back to null and drops the target, so a second call throws.
 * ButterKnife.bind finds this class through the target's class name.
 */
package com.zalletix.projects.ui.sign;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class DialogFragment_ViewBinding implements Unbinder {
    private DialogFragment target;

    @UiThread
    public DialogFragment_ViewBinding(DialogFragment target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is missing from the layout or has the
        // wrong view type.
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.bt_sign = Utils.findRequiredViewAsType(source, R.id.bt_sign, "field 'bt_sign'", Button.class);
        target.linearlayout_calendar = Utils.findRequiredViewAsType(source, R.id.linearlayout_calendar, "field 'linearlayout_calendar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogFragment target = this.target;
        // A second call finds the target already null, so it fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding does not keep
        // the fragment reachable afterwards.
        this.target = null;

        target.tv_date = null;
        target.bt_sign = null;
        target.linearlayout_calendar = null;
    }
}
