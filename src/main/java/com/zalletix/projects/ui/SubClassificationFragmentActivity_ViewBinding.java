/*
 * Connects SubClassificationFragmentActivity's @BindView fields to views. The constructor looks up
 * each id in one root view and writes the result into the activity's package-visible fields.
 * unbind() sets those fields back to null. The activity's code uses the fields only between these
 * two calls.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;

public class SubClassificationFragmentActivity_ViewBinding implements Unbinder {

    private SubClassificationFragmentActivity target;

    @UiThread
    public SubClassificationFragmentActivity_ViewBinding(SubClassificationFragmentActivity activity) {

        // The window's decor view is the search root, so the activity's content view must already
        // be set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SubClassificationFragmentActivity_ViewBinding(SubClassificationFragmentActivity target,
                                                         View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type. Every id here must therefore exist with the
        // matching class.
        target.sub_rb1 = Utils.findRequiredViewAsType(source, R.id.sub_rb1, "field 'sub_rb1'",RadioButton.class);
        target.sub_rb2 = Utils.findRequiredViewAsType(source, R.id.sub_rb2, "field 'sub_rb2'",RadioButton.class);
        target.sub_rb3 = Utils.findRequiredViewAsType(source, R.id.sub_rb3, "field 'sub_rb3'",RadioButton.class);
        target.sub_rb4= Utils.findRequiredViewAsType(source, R.id.sub_rb4, "field 'sub_rb4'",RadioButton.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'",RelativeLayout.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'",ImageButton.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'",TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'",TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        SubClassificationFragmentActivity target = this.target;
        // unbind() may run only once. A second call finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a repeat call hits the check above. The fields are then
            // nulled so the activity keeps no view references after unbinding.
            this.target = null;
            target.sub_rb1 = null;
            target.sub_rb2 = null;
            target.sub_rb3 = null;
            target.sub_rb4 = null;
            target.titleBar= null;
            target.imagebtn_back= null;
            target.title_name= null;
            target.tv_delete= null;

        }
    }
}
