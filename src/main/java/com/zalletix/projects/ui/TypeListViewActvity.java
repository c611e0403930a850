/*
 * Lists goods for a category, item or keyword page by page in a RecyclerView inside a SpringView.
 * The activity is the CommodityStatsView of a BrandPresenter. It calls loadBrands(true) for a
 * fresh first page and loadBrands(false) for more, and exposes getRequestParams and getNextPage
 * through that interface. showCommodity marks the page loaded and hands the model to renderModel,
 * and refresh() shows an error page with a retry. renderModel keeps the running list in
 * commodities, the latest page in loadedCommodities, and the paging state in currentPage and
 * hasMore. The spring view listener's a() restarts from page 1, and b() asks for the next page
 * only while currentPage > 0 and hasMore.
 */
package com.zalletix.projects.ui;

import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.springviewlibrary.a.g;
import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.base.ViewLayoutHelper;
import com.zalletix.projects.custom.RefreshHeaderView;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CouponAdapter;
import com.zalletix.projects.ui.adapter.GridItemListener;
import com.zalletix.projects.ui.callback.CommodityStatsView;
import com.zalletix.projects.ui.presenter.BrandPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.RecyclerViewManager;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeListViewActvity extends BaseActivity implements CommodityStatsView {

    private String iconUrl;
    private String itemId;
    private String kid;
    private String color;
    private String imageSize;
    private String imageTitle;
    /**
     * Starts at 0 and is reset to 0 before each reload, so getNextPage then yields 1. It is set
     * from model.curPage whenever renderModel accepts a page.
     */
    private int currentPage;

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.imagebtn_back)
    ImageButton imagebtn_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.radioButton_back) ImageButton backToTopButton;
    @BindView(R.id.springview_home)  //控制刷新和加载
    SpringView mSpringView;
    @BindView(R.id.mRecyclerView) //实现自定义刷新的RecylcerView
    RecyclerView mRecylcerView;

    private BrandPresenter presenter;
    private RefreshHeaderView refreshHeader;
    private g loadMoreFooter; //底部加载视图

    /**
     * Set true on each accepted page. Set false when a response arrives while currentPage already
     * equals model.totalPages. b() requests more only while this is true.
     */
    private boolean hasMore;
    private boolean loadingMore;
    private CouponAdapter adapter;
    /**
     * This exact list object is given to CouponAdapter and GoodsNavigator, so its contents must
     * change only together with an adapter update.
     */
    private List<CommodityModel.GoodsItem> commodities = new ArrayList<>(); //所有商品的数据集合
    private List<CommodityModel.GoodsItem> loadedCommodities = new ArrayList<>(); //一页商品的数据集合
    private Handler handler = new Handler();

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }


    @Override
    public void initViews() {
        ViewLayoutHelper.getInstance(this)
                .applyFixedHeight(titleBar)
                .layoutBetween(title_name,null,null);
        imageTitle = getIntent().getStringExtra("imageTitle");
        iconUrl = getIntent().getStringExtra("iconUrl");
        itemId = getIntent().getStringExtra("itemId");
        kid = getIntent().getStringExtra("kid");
        String picTitle = getIntent().getStringExtra("picTitle");
        color = getIntent().getStringExtra("color");
        imageSize = getIntent().getStringExtra("imageSize");
        //初始化,得到presenter
        presenter = new BrandPresenter(this);

        // This first request starts before initRecyclerView. renderModel uses adapter and
        // loadMoreFooter, which initRecyclerView creates.
        presenter.loadBrands(true);

        titleBar.setVisibility(View.VISIBLE);
        imagebtn_back.setVisibility(View.VISIBLE);
        title_name.setText(picTitle);
        imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(TypeListViewActvity.this);
                TypeListViewActvity.this.overridePendingTransition( 0,R.anim.out_to_right);
                TypeListViewActvity.this.finish();
            }
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        initRefresh();


        // The adapter is given the commodities list itself and the color extra from the intent.
        adapter = new CouponAdapter(this, commodities, color);

        RecyclerViewManager.getInstance().setRecyclerView(mRecylcerView)//设置RecyclerView
                .setFixedSize(true)//使其保持固定大小
                .setLinearLayout(this)//设置为线性布局
                .apply()//调用apply,一定要调用
                .setAltAdapter(adapter)//初始化适配器
                .refresh();//刷新

        adapter.setOnItemClickListener(new GridItemListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The whole list and the clicked position are passed on, so adapter positions must
                // line up with commodities.
                GoodsNavigator.openGoodsFromCouponList(TypeListViewActvity.this, commodities, position);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        //实现返回按钮控制页面滚动的先关监听器
        ScrollToTopHelper.bindScrollToTop(mRecylcerView,backToTopButton,10);
    }


    @Override
    public void showCommodity(CommodityModel model, boolean isRefresh) {
        // The success state is set before rendering, so a successful retry leaves the error page.
        setLoadResult(LoadingPage.LoadResult.success);
        renderModel(model, isRefresh);
    }

    @Override
    public void refresh() {
        // On retry, currentPage is reset before reloading, so the request is for page 1 and
        // renderModel takes its refresh path.
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                currentPage = 0;
                presenter.loadBrands(true);
            }
        });
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // Each filter is added only when set, and kid "0" counts as unset. For example, iconUrl
        // "5", an empty itemId and kid "0" give {cateid=5}. With nothing set the map is empty.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(iconUrl)) {
            map.put("cateid", iconUrl);
            LogUtils.error("cateid","cateid: " + iconUrl);
        }
        if (!TextUtils.isEmpty(itemId)) {
            map.put("item_id", itemId);
            LogUtils.error("item_id","item_id: " + itemId);
        }
        if (!TextUtils.isEmpty(kid) && !kid.equals("0")) {
            map.put("k", kid);
            LogUtils.error("k","k: " + kid);
        }

        return map;
    }

    @Override
    public int getNextPage() {
        // Gives 1 after a reload (currentPage 0) and 3 after page 2 has been accepted.
        return currentPage + 1;
    }

    private void renderModel(CommodityModel model, boolean isRefresh) {

        // A null goodsList changes no items. The footer and spring view are updated as at the end
        // of the data.
        if (model.goodsList != null) {

            // The page already held is compared before the new one is taken. So the response that
            // arrives when currentPage equals totalPages is dropped and paging stops. With
            // totalPages 3, pages 1 to 3 are added and the fourth response ends paging. A first
            // load with totalPages 0 shows nothing.
            if (currentPage == model.totalPages) {
                hasMore = false; //没有更多数据 禁用加载功能
                //不能再加载，启用底部禁用加载的页面
                loadMoreFooter.a(true);
                mSpringView.a();

            } else {
                hasMore = true;
                currentPage = model.curPage;

                if (isRefresh) {
                    // The lists are cleared whenever items are shown, even after an empty page, so
                    // only a first refresh just appends.
                    if (adapter != null && !commodities.isEmpty()) {
                        commodities.clear();
                        loadedCommodities.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // On refresh the page is added without clearing loadedCommodities first. The
                    // clear above resets it only when commodities already held items.
                    loadedCommodities.addAll(model.goodsList);
                } else {
                    // For a load-more page, loadedCommodities is replaced so it holds only the
                    // newest page.
                    if (!loadedCommodities.isEmpty()) loadedCommodities.clear();
                    loadedCommodities.addAll(model.goodsList);
                }
                // commodities grows by the page while loadedCommodities holds just that page.
                // insertItems therefore gets the full list and the count of new items. For
                // example, two pages of 20 give a 40-item list and a count of 20.
                commodities.addAll(model.goodsList);
                adapter.insertItems(commodities, loadedCommodities.size());

                // 当上拉加载时,服务器请求回来的数据可能为空,
                // 那么,我们需要执行一下,springView.onFinishFreshAndLoad();
                // 通知mSpringView:"我加载完毕了"
                if (model.goodsList.isEmpty()) mSpringView.a();

                mSpringView.a();
            }
        }else {
            loadMoreFooter.a(true);
            mSpringView.a();
        }
    }

    /**
     * 控制实现刷新的头部和加载的footer
     */
    private void initRefresh() {
        if (loadMoreFooter != null) {
            loadMoreFooter = null;
        }
        if (refreshHeader != null) {
            refreshHeader = null;
        }
        // A new header and footer are built on each call, and the listener below replaces any
        // earlier one.
        refreshHeader = new RefreshHeaderView(this);
        loadMoreFooter = new g(this);
        mSpringView.setHeader(refreshHeader);
        mSpringView.setFooter(loadMoreFooter);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {
                if (AppUtils.isNetworkAvailable(TypeListViewActvity.this)) {
                    loadingMore = true;
                    //当下拉刷新时,请求第一页的数据
                    currentPage = 0;
                    presenter.loadBrands(true);
                } else
                    mSpringView.a();
            }

            @Override
            public void b() {
                loadingMore = true;
                // currentPage > 0 means a first page has been accepted. hasMore false stops
                // requests past the last page.
                if (currentPage > 0 && hasMore) { //上拉加载

                    if (AppUtils.isNetworkAvailable(TypeListViewActvity.this)) presenter.loadBrands(false);
                    else mSpringView.a();
                } else {
                    //关闭加载的视图
                    mSpringView.a();
                }
            }
        });
    }
}
