/*
 * Hosts one WebView that shows a coupon page or an order page, chosen by which intent extra is
 * present, each with its own header, progress bar and refresh button. initViews reads the title,
 * order and couponUrl extras and calls loadUrl, which applies the settings, starts the load and
 * installs the clients that drive both progress bars and filter requests. The refresh listener
 * reuses the stored URLs and the back listener walks the WebView history first. Both exit paths
 * destroy the WebView, so nothing may use it afterwards. showIntegral, the IntegralView callback,
 * loads the model's jumpUrl into the same view.
 */
package com.zalletix.projects.ui;

import android.support.v4.app.ActivityCompat;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.model.IntegralModel;
import com.zalletix.projects.service.receiver.NetBroadcastReceiver;
import com.zalletix.projects.ui.callback.IntegralView;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.LogUtils;

public class PersonalCenterWebViewActivity extends BaseActivity implements IntegralView {
    @BindView(R.id.WebView_Coupon)
    WebView webView;
    // 返回按钮
    @BindView(R.id.top_back)
    ImageButton topBackButton;
    // 返回按钮
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.iv_refresh_webview)
    ImageView iv_refresh_webview;
    @BindView(R.id.iv_refresh_webview2)
    ImageView iv_refresh_webview2;
    // 优惠券网页标题
    @BindView(R.id.webview_title)
    TextView webview_title;
    // 标题
    @BindView(R.id.title_name)
    TextView title_name;
    // 优惠券webView加载进度
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    // 我的订单webView加载进度
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    // 优惠券进度布局
    @BindView(R.id.realtiveLayout_title)
    RelativeLayout realtiveLayout_title;
    // 我的订单进度布局
    @BindView(R.id.relayout_title)
    RelativeLayout relayout_title;
    // 优惠券链接
    private String couponUrl;
    // 我的订单链接
    private String orderUrl;

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.webview_coupon, null);
    }

    @Override
    public void initViews() {
        setLoadResult(LoadingPage.LoadResult.success);
        // 购物页面监听网络变化: 无网络时弹出WIFI设置对话框, 连上网络后自行注销
        registerReceiver(new NetBroadcastReceiver(true, null), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        String title = getIntent().getStringExtra("title");

        orderUrl = getIntent().getStringExtra("order");
        // 优惠券网页链接
        couponUrl = getIntent().getStringExtra("couponUrl");

        topBackButton.setOnClickListener(backClickListener);
        imagebtn_back.setOnClickListener(backClickListener);
        iv_refresh_webview2.setOnClickListener(refreshClickListener);
        iv_refresh_webview.setOnClickListener(refreshClickListener);

        // Both bars start hidden; only a branch below whose URL is present turns its own bar on.
        progressBar.setVisibility(View.GONE);
        progressBar2.setVisibility(View.GONE);

        // Returning true consumes every touch on the order header, so touches don't reach the
        // views beneath it.
        relayout_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The order header stays hidden unless the order branch below shows it.
        relayout_title.setVisibility(View.GONE);
        // 加载订单
        if (!TextUtils.isEmpty(orderUrl)) {
            realtiveLayout_title.setVisibility(View.GONE);
            relayout_title.setVisibility(View.VISIBLE);
            progressBar2.setVisibility(View.VISIBLE);
            title_name.setText(title);

            // A height of 45 dp, converted to pixels for this device; the coupon header below uses
            // 40 dp.
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this,45));
            relayout_title.setLayoutParams(headerParams);
            loadUrl(orderUrl);
        }
        // 加载优惠券
        if (!TextUtils.isEmpty(couponUrl)) {
            // If order was also set, both branches run, and this second loadUrl replaces the order
            // page in the one shared WebView while the order header stays visible.
            progressBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this,40));
            realtiveLayout_title.setLayoutParams(headerParams);
            topBackButton.setVisibility(View.VISIBLE);
            webview_title.setVisibility(View.VISIBLE);
            webview_title.setText(title);
            loadUrl(couponUrl);
        }
    }

    @Override
    public void showIntegral(IntegralModel myIntegralModel) {
        // A null model is ignored and the current page stays as it is.
        if (myIntegralModel != null) {
            loadUrl(myIntegralModel.jumpUrl);
        }
    }

    /**
     * Does nothing; pages are reloaded only through the two refresh buttons.
     */
    @Override
    public void refresh() {

    }

    /**
     * Shows the bar that belongs to the tapped button and reloads that page's stored URL. Each
     * loadUrl call also reapplies the settings and clients.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_refresh_webview:// 点击刷新优惠券页面链接
                    progressBar.setVisibility(View.VISIBLE);
                    loadUrl(couponUrl);
                    break;
                case R.id.iv_refresh_webview2:// 点击刷新我的订单页面链接
                    progressBar2.setVisibility(View.VISIBLE);
                    loadUrl(orderUrl);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Steps back through the WebView history first; only when there is no history does it destroy
     * the WebView and close with the slide-out animation.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (webView != null) {
                    webView.destroy();
                }
                ActivityCompat.finishAfterTransition(PersonalCenterWebViewActivity.this);
                overridePendingTransition(0, R.anim.out_to_right);// 动画方式切换内容
                finish();
            }
        }
    };

    /**
     * Unlike the header buttons, the system back key finishes at once without walking the WebView
     * history, then destroys the WebView.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (webView != null) {
            webView.destroy();
        }
    }

    private void loadUrl(String url) {
        // A max of 100 matches the 0 to 100 range that onProgressChanged reports, so each value
        // maps straight onto the bar.
        progressBar.setMax(100);
        progressBar2.setMax(100);
        configWebSettings();
        // The clients below are built anew on every call and replace those set by any earlier
        // call.
        webView.loadUrl(url);
        // 设置WebView的显示进度条(WebChromeClient)
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // Both bars get every update even when only one is visible. Reaching 100 hides
                    // them instead of filling them: 40 sets both to 40 of 100, and 100 hides both.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        progressBar2.setVisibility(View.GONE);
                    } else {
                        progressBar.setProgress(newProgress);
                        progressBar2.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("webView: setWebChromeClient", "setWebChromeClient: " + e);
                }
                super.onProgressChanged(view, newProgress);
            }

        };
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非http(s)链接不在WebView中加载
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The URL is lowercased once for the ad check, and the lowercased form is the one
                // passed on to the default handler.
                String lowerCaseUrl = url.toLowerCase();

                if (!AppUtils.isAdBlockUrl(PersonalCenterWebViewActivity.this, lowerCaseUrl)) {
                    return super.shouldInterceptRequest(view, lowerCaseUrl);
                } else {
                    // A response with no MIME type, encoding or body is returned for a matching
                    // URL, so the page receives nothing for that resource.
                    return new WebResourceResponse(null, null, null);
                }
            }
        });
    }

    //    设置WebView属性，能够执行Javascript脚本
    private void configWebSettings() {
        // Runs on every loadUrl call, so any change here takes effect from the next load.
        WebSettings settings = webView.getSettings();
        // 允许JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持viewport
        settings.setUseWideViewPort(true);
        // 单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 隐藏页面上的缩放按钮
        settings.setDisplayZoomControls(false);
        //设置webview支持javascript脚本
        settings.setJavaScriptEnabled(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 启用内置的缩放控件
        settings.setBuiltInZoomControls(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 开启DOM storage API 功能
        settings.setDomStorageEnabled(true);
    }
}
