/*
 * Builds every screen the same way: the subclass supplies its content, which goes inside a
 * LoadingPage, and setLoadResult forwards state changes to that page. It also owns one lazily made
 * loading dialog whose text changes on each show and which is closed on destroy.
 */
package com.zalletix.projects.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalletix.projects.a15117.R;

/**
 * Base of the app's screens. The content view is a LoadingPage around createContentView(); it is
 * set and bound with ButterKnife before initViews() runs. The page shows loading until the screen
 * calls setLoadResult.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context context;
    private LoadingPage loadingPage;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before createContentView so subclasses can use it while building their content.
        context = this;
        loadingPage = new LoadingPage(this, createContentView());
        setContentView(loadingPage);
        // ButterKnife.bind(Activity) looks views up in the window, so it must follow
        // setContentView.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * 创建页面内容View
     */
    protected abstract View createContentView();

    /**
     * 初始化View布局或设置监听
     */
    public abstract void initViews();

    public void setLoadResult(LoadingPage.LoadResult result) {
        loadingPage.setLoadResult(result);
    }

    public void setLoadResult(LoadingPage.LoadResult result, LoadingPage.RetryListener listener) {
        loadingPage.setLoadResult(result, listener);
    }

    /**
     * 显示加载对话框. Back dismisses it; hideLoadingDialog closes it from code.
     */
    public void showDialogWithText(String text) {
        // The dialog is built once and reused; later calls only replace its text.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.dialog_loading);
            // A transparent window background leaves only the layout's own drawing visible.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) loadingDialog.findViewById(R.id.dialog_loading_text)).setText(text);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity goes away keeps the dialog from outliving its window.
        hideLoadingDialog();
        super.onDestroy();
    }
}
