/*
 * Each getInstance call makes a new helper holding only a context. applyFixedHeight returns the
 * helper so layoutBetween can be chained after it. The height change works on any title bar, while
 * the positioning rules only reach children whose params are RelativeLayout params.
 */
package com.zalletix.projects.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalletix.projects.util.AppUtils;

/**
 * 标题栏适配: gives a title bar the app's fixed height and lays out its back button, title and
 * right-hand label.
 */
public class ViewLayoutHelper {

    /**
     * The app's title bars are 55 dp high.
     */
    private static final int TITLE_BAR_HEIGHT_DP = 55;
    private final Context context;

    private ViewLayoutHelper(Context context) {
        this.context = context;
    }

    public static ViewLayoutHelper getInstance(Context context) {
        return new ViewLayoutHelper(context);
    }

    public ViewLayoutHelper applyFixedHeight(View titleBar) {
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // The pixel height comes from AppUtils.dpToPx with this helper's context.
        int height = AppUtils.dpToPx(context, TITLE_BAR_HEIGHT_DP);
        // A bar without params gets new ones filling the width; existing params keep their type
        // and width and only change height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params again, even the same object, makes the view lay out with the new
        // height.
        titleBar.setLayoutParams(params);
        return this;
    }

    /**
     * Back button at the left edge, right label at the right edge (either may be null), title
     * centred in the bar. Views outside a RelativeLayout keep their own layout.
     */
    public void layoutBetween(TextView title, TextView right, ImageButton back) {
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        addRules(title, RelativeLayout.CENTER_IN_PARENT);
        if (back != null) {
            addRules(back, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL);
        }
        if (right != null) {
            addRules(right, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
        }
    }

    private static void addRules(View view, int... verbs) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            for (int verb : verbs) {
                // Each verb is added as a rule set to true; rules already on the view stay in
                // place.
                params.addRule(verb);
            }
            view.setLayoutParams(params);
        }
    }
}
