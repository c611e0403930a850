/*
 * Assigns LoginActivity's seven view fields from views found by id under a root view, and unbind
 * nulls the same seven. A lookup throws when an id is missing or has the wrong type, and a second
 * unbind call throws too.
 */
package com.zalletix.projects.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Defaults the root to the window's decor view, so the activity's content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // Kept so unbind can clear this activity's fields later; unbind nulls it to mark the
        // binding as used.
        this.target = target;

        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'",
                ImageButton.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'",
                TextView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'",
                TextView.class);
        target.tv_registration = Utils.findRequiredViewAsType(source, R.id.tv_registration, "field 'tv_registration'",
                TextView.class);
        target.tv_ForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_ForgetPwd, "field 'tv_ForgetPwd'",
                TextView.class);
        target.tab_leLayout = Utils.findRequiredViewAsType(source, R.id.tab_leLayout, "field 'tab_leLayout'",
                LinearLayout.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'",
                Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same fields assigned in the constructor; a field added to one list must be
        // added to the other.
        target.imagebtn_back = null;
        target.title_name = null;
        target.tv_app_name = null;
        target.tv_registration = null;
        target.tv_ForgetPwd = null;
        target.tab_leLayout = null;
        target.btn_login = null;

    }

}
