/*
 * Wires the nine @BindView fields of FindNameActivity to views found by id, and nulls them in
 * unbind. These include the custom DIYEditTextSearchTips box and the two FlowTagLayout rows.
 * Utils.findRequiredViewAsType casts each match to the stated class and throws with the quoted
 * field name when the id is missing or the type differs. The fields must be assigned before
 * FindNameActivity.initViews, which uses them at once.
 */
package com.zalletix.projects.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.DIYEditTextSearchTips;
import com.zalletix.projects.custom.FlowTagLayout;

public class FindNameActivity_ViewBinding implements Unbinder {
    private FindNameActivity target;

    @UiThread
    public FindNameActivity_ViewBinding(FindNameActivity target) {
        // Searches the whole window from its decor view, so the content view must already be
        // attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindNameActivity_ViewBinding(FindNameActivity target, View source) {
        this.target = target;

        target.mLinearlayoutGoodsRecord = Utils.findRequiredViewAsType(source, R.id.linearlayout_goods_record, "field 'mLinearlayoutGoodsRecord'", LinearLayout.class);
        // The custom views are checked as DIYEditTextSearchTips and FlowTagLayout, so the layout
        // must use these classes or subclasses of them.
        target.diyEditTextSearchTips = Utils.findRequiredViewAsType(source, R.id.SearchTips_queryName, "field 'diyEditTextSearchTips'", DIYEditTextSearchTips.class);
        target.HistoryFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.history_search_tips, "field 'HistoryFlowTagLayout'", FlowTagLayout.class);
        target.hotFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_tips, "field 'hotFlowTagLayout'", FlowTagLayout.class);
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
        target.ivb_clearData = Utils.findRequiredViewAsType(source, R.id.ivb_clearData, "field 'ivb_clearData'", ImageButton.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancel'", TextView.class);
        // imagebtn_back is checked as ImageView, so an ImageButton in the layout also passes,
        // since ImageButton extends ImageView.
        target.imagebtn_back = Utils.findRequiredViewAsType(source, R.id.imagebtn_back, "field 'imagebtn_back'", ImageView.class);
        target.relative_titlebar = Utils.findRequiredViewAsType(source, R.id.relative_titlebar, "field 'relative_titlebar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindNameActivity target = this.target;
        // unbind() may run only once. The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first drops the binding's hold on the activity before the fields are
        // nulled.
        this.target = null;

        target.mLinearlayoutGoodsRecord = null;
        target.diyEditTextSearchTips = null;
        target.HistoryFlowTagLayout = null;
        target.hotFlowTagLayout = null;
        target.tv_history = null;
        target.ivb_clearData = null;
        target.cancel = null;
        target.imagebtn_back = null;
        target.relative_titlebar = null;
    }
}
