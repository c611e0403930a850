/*
 * Shows one coupon item whose details arrive as intent extras. initView reads the extras, records
 * the item as a footprint, fills the title, image, prices and buttons, and starts the presenter.
 * The presenter answers through showCommodity, which fills the related-goods grid, or through
 * refresh, which shows an error page with a retry. initWebView adds a WebView with the item's
 * picture detail page, hidden until the detail row is tapped. The image and both buttons open the
 * same shopping link through openGoodsLink, and a floating button scrolls back to the top once the
 * page is scrolled far down.
 */
package com.zalletix.projects.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.ViewLayoutHelper;
import com.zalletix.projects.custom.HeadZoomScrollView;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.sqllite.FootPrint;
import com.zalletix.projects.sqllite.FootPrintDbHelper;
import com.zalletix.projects.ui.adapter.CommodityAdapter;
import com.zalletix.projects.ui.callback.CommodityDetailView;
import com.zalletix.projects.ui.presenter.ItemDetailPresenter;
import com.zalletix.projects.util.AnimationHelper;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GlideImageLoader;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 领优惠券页面
 */
public class GetCouponActivity extends BaseActivity implements View.OnClickListener, CommodityDetailView {

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    /**
     * Hidden until the scroll offset passes 3000; tapping it scrolls the page back to the top.
     */
    @BindView(R.id.btn_back)
    ImageButton btn_back;// 顶部返回
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.iv_coupon)
    ImageView iv_coupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_current_price)
    TextView tv_current_price;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.btn_Get_coupon)
    Button btn_Get_coupon;
    @BindView(R.id.btn_Buy_now)
    Button btn_Buy_now;
    @BindView(R.id.get_coupon_gridView)
    MyCustomGridView get_coupon_gridView;
    @BindView(R.id.check_linearlayout)
    RelativeLayout check_linearlayout;
    @BindView(R.id.iv_arrows)
    ImageView iv_arrows;
    @BindView(R.id.linear_webview)
    LinearLayout linear_webview;
    @BindView(R.id.tv_into)
    TextView tv_into;
    @BindView(R.id.HeadZoomScrollView)
    HeadZoomScrollView mHeadZoomScrollView;

    private ItemDetailPresenter presenter;

    /**
     * Sum of goodsPrice and couponPrice, set in initView and shown struck through as the original
     * price.
     */
    private double totalPrice = 0;
    private String couponPrice;
    private String shareTitle;
    /**
     * Fallback link passed to openShoppingLink when no gy_qurl value is saved.
     */
    private String couponUrl;
    private String goodsCategory;
    private String goodsTitle;

    private String goodsVolume;
    private String goodsPrice;
    private String goodsLink;

    private String goodsPicUrl;
    private CommodityAdapter adapter;
    /**
     * The grid's adapter and its click handler share this list, so a grid position indexes the
     * same item in both; showCommodity appends to it.
     */
    private List<CommodityModel.GoodsItem> commodityList = new ArrayList<>();
    /**
     * Item id from the "numid" extra; it keys the footprint lookup and the detail page request.
     */
    private String numId;
    private String intro;
    /**
     * Created in initWebView rather than taken from the layout, and destroyed in onDestroy.
     */
    private WebView webView;
    private String localUrl;// 本地URl
    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_get_coupon, null);
    }

    @Override
    public void initViews() {
        // The page stays in the loading state until the presenter answers through showCommodity or
        // refresh.
        setLoadResult(LoadingPage.LoadResult.loading);
        ViewLayoutHelper.getInstance(this)
                .applyFixedHeight(titleBar)
                .layoutBetween(title_name, null, null);

        // initView must run before initWebView, because it reads numId from the extras and
        // initWebView puts numId into the page URL.
        initView();
        initWebView();
        // Starts hidden; the scroll listener shows it.
        btn_back.setVisibility(View.GONE);
        // HeadZoomScrollView 滚动监听
        mHeadZoomScrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(HeadZoomScrollView scrollView, int x, int y, int oldX, int oldY) {
                LogUtils.error("y", "y: " + y);
                LogUtils.error("oldy", "oldy: " + oldY);
                // The button follows the current offset: shown past 3000, hidden above it. Offsets
                // are in pixels, so the threshold covers a different content height on each screen
                // density.
                if (y > 3000) {
                    btn_back.setVisibility(View.VISIBLE);
                } else {
                    btn_back.setVisibility(View.GONE);
                }

            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Posting puts fullScroll on the scroll view's message queue, so it runs after
                // this click callback returns rather than inside it.
                mHeadZoomScrollView.post(new Runnable() {

                    @Override
                    public void run() {

                        mHeadZoomScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }

                });
                // Hidden at once instead of waiting for the scroll listener to see the offset fall
                // back below 3000.
                btn_back.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        presenter = new ItemDetailPresenter(this);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle; any key missing from it reads as null.
        Bundle bundle = getIntent().getExtras();
        numId = bundle.getString("numid");
        intro = bundle.getString("intro");
        goodsPicUrl = bundle.getString("goodsAddr");
        goodsTitle = bundle.getString("goodsTitle");
        goodsLink = bundle.getString("goodsLink");
        shareTitle = bundle.getString("shareTitle");
        localUrl = bundle.getString("localUrl");
        goodsVolume = bundle.getString("goodsVolume");
        couponUrl = bundle.getString("couponUrl");
        goodsPrice = bundle.getString("goodsPrice");
        couponPrice = bundle.getString("couponPrice");
        goodsCategory = bundle.getString("goodsCate");
        // 记录足迹，并为购买按钮取本商品的高佣链接
        FootPrintDbHelper footPrintDb = new FootPrintDbHelper(this);
        FootPrint footPrint = new FootPrint(0, numId, goodsTitle, goodsVolume, goodsPrice, goodsLink, goodsPicUrl);
        footPrint.setNumId(numId);
        // One footprint per numId: a row is added only when findGoodId finds none, so revisiting
        // an item adds nothing.
        if (footPrintDb.findGoodId(numId) == null) footPrintDb.addFootPrint(footPrint);
        HighCommissionManager.getInstance().applyHighCommission(numId);

        presenter.loadItemDetail();

        tv_into.setText(intro);
        // Both prices must parse as numbers, because Double.valueOf throws on null or non-numeric
        // text. For example, goodsPrice "19.9" and couponPrice "10" give a totalPrice of 29.9.
        double currentPrice = Double.valueOf(bundle.getString("goodsPrice"));
        double couponValue = Double.valueOf(bundle.getString("couponPrice"));
        totalPrice = currentPrice + couponValue;
        get_coupon_gridView.setFocusable(false);
        // A tap passes the whole commodityList and the tapped position to GoodsNavigator, not just
        // the tapped item.
        get_coupon_gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                GoodsNavigator.openGoodsFromList(GetCouponActivity.this, commodityList, position);
            }
        });
        title_name.setText("优惠详情");
        imagebtn_back.setVisibility(View.VISIBLE);
        /**
         * 加载商品图片
         */
        GlideImageLoader.loadImage(this, goodsPicUrl, iv_coupon);
        // 加载商品标题
        tv_coupon.setText(goodsTitle);

        // Appends the volume to the label text the layout gives this view, with surrounding spaces
        // trimmed.
        tv_volume.setText(tv_volume.getText().toString().trim() + goodsVolume);
        // 原价 = 商品价格+优惠券价格
        tv_original_price.setText(tv_original_price.getText().toString().trim() + AppUtils.formatDecimal(totalPrice));

        //给TextView设置中划线
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        // couponPrice is shown exactly as received, while totalPrice goes through formatDecimal.
        btn_Get_coupon.setText("领 " + couponPrice + " 元优惠券");

        //给立即购买按钮设置圆角矩形背景
        GradientDrawable buyNowBackground = new GradientDrawable();
        // The corner radius is converted from 4dp to pixels, but the stroke width of 1 is used as
        // pixels directly.
        buyNowBackground.setCornerRadius(AppUtils.dpToPx(this, 4));
        buyNowBackground.setShape(GradientDrawable.RECTANGLE);
        buyNowBackground.setStroke(1, Color.parseColor("#ff0000"));
        buyNowBackground.setColor(Color.parseColor("#ff0000"));

        // Buy-now is filled red with white text; get-coupon below is white with a red outline and
        // red text.
        btn_Buy_now.setTextColor(Color.parseColor("#ffffff"));
        btn_Buy_now.setBackgroundDrawable(buyNowBackground);

        GradientDrawable getCouponBackground = new GradientDrawable();
        getCouponBackground.setCornerRadius(AppUtils.dpToPx(this, 4));
        getCouponBackground.setShape(GradientDrawable.RECTANGLE);
        getCouponBackground.setColor(Color.parseColor("#ffffff"));
        getCouponBackground.setStroke(1, Color.parseColor("#ff0000"));
        btn_Get_coupon.setTextColor(Color.parseColor("#ff0000"));
        btn_Get_coupon.setBackgroundDrawable(getCouponBackground);

        // 设置 价格样式

        Pattern pattern = Pattern.compile("[0-9]+");
        // matches() needs the whole string to be digits, so "20" takes the else branch and "19.90"
        // takes the first branch.
        Matcher matcher = pattern.matcher(goodsPrice);
        SpannableString spanString;
        if (!matcher.matches()) {

            // The enlarged span runs from the start up to the first "."; for "19.90" that is "19",
            // drawn at 1.5 times the size while ".90" stays normal. goodsPrice must therefore be
            // either all digits or contain a "."; otherwise indexOf returns -1 and substring
            // throws. The span length is the byte count of that part, which equals its character
            // count for ASCII digits.
            String integerPart = goodsPrice.substring(0, goodsPrice.indexOf("."));
            byte[] integerPartBytes = integerPart.getBytes();
            spanString = new SpannableString(goodsPrice);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            spanString.setSpan(sizeSpan, 0, integerPartBytes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // All digits: the whole price, for example "20", is enlarged.
            byte[] priceBytes = goodsPrice.getBytes();
            spanString = new SpannableString(goodsPrice);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            spanString.setSpan(sizeSpan, 0, priceBytes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_current_price.setText(spanString);
        // The image, both buttons and the back button share onClick; the detail row's listener is
        // set in initWebView.
        iv_coupon.setOnClickListener(this);
        btn_Get_coupon.setOnClickListener(this);
        btn_Buy_now.setOnClickListener(this);
        imagebtn_back.setOnClickListener(this);

        // 设置箭头
        iv_arrows.setImageResource(R.drawable.icon_right_arrows);
    }

    /**
     * 打开商品链接，优先使用保存的 gy_qurl
     */
    private void openGoodsLink() {
        // A non-empty saved gy_qurl (this item's high-commission link) replaces goodsLink, which
        // is then the fallback; without it couponUrl is the fallback.
        if (!TextUtils.isEmpty(SharePreferencesUtil.getString(this, "gy_qurl", ""))) {
            AppUtils.openShoppingLink(this, goodsTitle, SharePreferencesUtil.getString(this, "gy_qurl", ""), goodsLink);
        } else {
            AppUtils.openShoppingLink(this, goodsTitle, goodsLink, couponUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.iv_coupon:
                // The image, get-coupon and buy-now cases all make the same openGoodsLink call.
                openGoodsLink();
                break;
            case R.id.check_linearlayout:
                //图文详情
                if (linear_webview.getVisibility() == View.GONE) {
                    linear_webview.setVisibility(View.VISIBLE);
                    AnimationHelper.playAnimation(this, iv_arrows, R.anim.right_arraow_first_rotate);
                } else {
                    linear_webview.setVisibility(View.GONE);
                    AnimationHelper.playAnimation(this, iv_arrows, R.anim.right_arraow_next_rotate);
                }
                break;
            case R.id.btn_Get_coupon:
                // 领优惠券
                openGoodsLink();
                break;
            case R.id.btn_Buy_now:
                // 立即购买
                openGoodsLink();
                break;
            case R.id.imagebtn_back:
                ActivityCompat.finishAfterTransition(this);
                finish();
                break;
        }
    }

    @Override
    public void showCommodity(CommodityModel commodityModel) {
        // Loading is marked done before goodsList is checked, so a null goodsList still leaves the
        // page in the success state with an empty grid.
        setLoadResult(LoadingPage.LoadResult.success);
        try {
            if (commodityModel.goodsList != null) {
                // Appends rather than replaces, so items from every call pile up in commodityList;
                // each call builds a new adapter over that same list.
                commodityList.addAll(commodityModel.goodsList);
                adapter = new CommodityAdapter(GetCouponActivity.this, commodityList);
                get_coupon_gridView.setAdapter(adapter);
            }
        } catch (Exception e) {
            LogUtils.error("Exception", "Exception: " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // Switches to the error page; its retry repeats the same loadItemDetail call made in
        // initView.
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                presenter.loadItemDetail();
            }
        });
    }

    @Override
    public String getGoodsCategory() {
        // Category from the "goodsCate" extra, returned through the CommodityDetailView interface.
        return goodsCategory;
    }

    /**
     * 加载webView
     */
    private void initWebView() {
        // Built in code and added to linear_webview with full width and wrapped height;
        // linear_webview is then hidden until the detail row is tapped.
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_webview.addView(webView, layoutParams);
        linear_webview.setVisibility(View.GONE);
        // The toggle row is wired here, once the WebView is inside linear_webview.
        check_linearlayout.setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A wide viewport with overview mode fits the page width to the view. Pinch zoom is
        // allowed, with built-in zoom on and the on-screen controls off.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true); // 设置支持Javascript
        settings.setAllowFileAccess(false); // 设置不可访问本地文件
        settings.setBuiltInZoomControls(true); // 设置出现缩放工具
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        // The detail page is chosen by numId, appended as the last query parameter.
        webView.loadUrl("http://app.coupon-host.example/?appKey=APP_KEY_PLACEHOLDER&m=ios_info&a=imgs&numid=" + numId);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Passes every request through unchanged.
                return super.shouldInterceptRequest(view, request);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL. http and https links load
                // inside the WebView; any other scheme is dropped, and nothing in this class opens
                // it elsewhere.
                return !url.startsWith("http:") && !url.startsWith("https:");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity closed before initWebView created the WebView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
