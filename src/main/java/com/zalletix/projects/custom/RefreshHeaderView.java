/*
 * A pull-to-refresh header for SpringView: a small spinner and a tip line centred in a row,
 * switched between three states by show.
 */
package com.zalletix.projects.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;

/**
 * 下拉刷新头部：提示下拉、释放刷新，刷新时显示进度圈
 */
public class RefreshHeaderView extends LinearLayout implements SpringView.Indicator {

    private final ProgressBar progressBar;
    private final TextView tipText;

    public RefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp of vertical padding in pixels, e.g. density 2 gives 24.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        tipText = new TextView(context);
        addView(progressBar);
        addView(tipText);
        show(false, false);
    }

    @Override
    public void show(boolean passed, boolean busy) {
        progressBar.setVisibility(busy ? VISIBLE : GONE);
        // busy wins over passed: show(true, true) shows the busy text with the spinner, and passed
        // alone picks the release text.
        tipText.setText(busy ? R.string.refresh_busy : passed ? R.string.refresh_release : R.string.refresh_pull);
    }
}
