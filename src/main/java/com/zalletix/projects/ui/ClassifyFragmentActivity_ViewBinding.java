/*
 * Assigns the five views that ClassifyFragmentActivity declares with @BindView, looking each one
 * up in a source view, and clears them in unbind. Lookups use ButterKnife's
 * Utils.findRequiredViewAsType, which throws when an id is missing or its view has another type.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class ClassifyFragmentActivity_ViewBinding implements Unbinder {
    private ClassifyFragmentActivity target;

    @UiThread
    public ClassifyFragmentActivity_ViewBinding(ClassifyFragmentActivity target) {
        // Searches the whole window from its decor view, so the activity's content must already be
        // attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyFragmentActivity_ViewBinding(ClassifyFragmentActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageButton.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        // The field is named listView but is looked up by R.id.ListView, so the layout must use
        // that exact id.
        target.listView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyFragmentActivity target = this.target;
        // unbind() may run only once; a second call throws because target was nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line the binding no longer refers to the activity, and the field clears below
        // use the local copy.
        this.target = null;

        target.titleBar = null;
        target.imagebtn_back = null;
        target.title_name = null;
        target.tv_delete = null;
        target.listView = null;
    }
}
