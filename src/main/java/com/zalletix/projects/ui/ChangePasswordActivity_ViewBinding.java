/*
 * Binds the seven layout views of ChangePasswordActivity to its package-visible fields by id and
 * clears them again in unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails at once when a view is absent or has another type, and
 * names the field in its message. unbind should run only after the activity stops using these
 * views, since it nulls every field.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // The one-argument form searches the whole window from its decor view, so the content view
        // must already be attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        // Each id maps to one field, and the quoted field name appears in the error if that lookup
        // fails.
        target.linearlayout_update_phone = Utils.findRequiredViewAsType(source, R.id.linearlayout_update_phone, "field 'linearlayout_update_phone'", LinearLayout.class);
        target.linearlayout_yzm = Utils.findRequiredViewAsType(source, R.id.linearlayout_yzm, "field 'linearlayout_yzm'", LinearLayout.class);
        target.linearlayout_new_pwd = Utils.findRequiredViewAsType(source, R.id.linearlayout_new_pwd, "field 'linearlayout_new_pwd'", LinearLayout.class);
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
        target.tv_yzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // unbind() may run only once. The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on the binding holds no reference to the activity.
        this.target = null;

        target.linearlayout_update_phone = null;
        target.linearlayout_yzm = null;
        target.linearlayout_new_pwd = null;
        target.btn_ok = null;
        target.tv_yzm = null;
        target.title_name = null;
        target.imagebtn_back = null;
    }
}
