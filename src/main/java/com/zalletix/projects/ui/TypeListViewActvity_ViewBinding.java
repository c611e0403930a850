/*
 * Each of the seven ids is looked up in a single root view and stored in the matching
 * package-visible @BindView field of the activity, from the title bar through the back-to-top
 * button to the list. The activity's code reads these fields only after this constructor has run
 * and before unbind().
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;

/**
 * Binds TypeListViewActvity's view fields, including the spring view and the list, and clears them
 * again in unbind().
 */
public class TypeListViewActvity_ViewBinding implements Unbinder {

    private TypeListViewActvity target;

    @UiThread
    public TypeListViewActvity_ViewBinding(TypeListViewActvity activity) {

        // The window's decor view is the search root, so the activity's content must be set before
        // this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TypeListViewActvity_ViewBinding(TypeListViewActvity target,
                                                         View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view is not of the stated class. The layout must contain all seven.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'",RelativeLayout.class);
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'",ImageButton.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'",TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'",TextView.class);
        target.backToTopButton = Utils.findRequiredViewAsType(source, R.id.radioButton_back, "field 'backToTopButton'", ImageButton.class);
        target.mSpringView = Utils.findRequiredViewAsType(source, R.id.springview_home, "field 'mSpringView'",SpringView.class);
        target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecylcerView'",RecyclerView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        TypeListViewActvity target = this.target;
        // unbind() may run only once. A second call finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first so a second call fails the check above. The fields are then
            // nulled so the activity keeps no view references, including the spring view and the
            // list.
            this.target = null;
            target.titleBar= null;
            target.imagebtn_back= null;
            target.title_name= null;
            target.tv_delete= null;
            target.backToTopButton= null;
            target.mSpringView= null;
            target.mRecylcerView= null;

        }
    }
}
