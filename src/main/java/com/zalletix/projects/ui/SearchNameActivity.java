/*
 * Shows a paged list of goods matching the text in a search box, starting from the name passed in
 * the launching intent. initViews wires up several parts: the box, the label beside it, the pull
 * container with its header and footer, and the grid adapter. It then asks PromotionPresenter for
 * results. The activity implements CommodityGroupView, whose methods supply the keyword and next
 * page number and take back results and error states. pageIndex, hasMore, items and pageItems are
 * the shared paging state: a new search, a pull to refresh or a retry sets pageIndex to 0, while
 * loading more keeps it and appends. The label beside the box doubles as a mode switch, reading
 * search when the box has text and cancel when it is empty.
 */
package com.zalletix.projects.ui;

import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.springviewlibrary.a.g;
import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseActivity;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.DIYEditTextSearchTips;
import com.zalletix.projects.custom.RefreshHeaderView;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter2;
import com.zalletix.projects.ui.callback.CommodityGroupView;
import com.zalletix.projects.ui.presenter.PromotionPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.RecyclerViewManager;
import com.zalletix.projects.util.ScrollToTopHelper;
import com.zalletix.projects.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品名称
 * **/
public class SearchNameActivity extends BaseActivity implements CommodityGroupView{

    private PromotionPresenter presenter;
    private CommodityAdapter2 adapter;
    private g loadMoreFooter;
    private String lastQuery;
    /**
     * Null until showItems inflates it; once set, each showCommodity call and each new search
     * passes it to setFooterView.
     */
    private View errorHeaderView;
    private RefreshHeaderView refreshHeader;

    /**
     * Last page number taken from a result; 0 means nothing is stored yet, so getNextPage reports
     * 1.
     */
    private int pageIndex = 0;
    private int selectedIndex;
    /**
     * Trimmed box text, refreshed on every edit and again when a search runs.
     */
    private String keyword;
    /**
     * Set true when a page is appended and false when the end is reached; the load-more callback
     * sends a request only while it is true and pageIndex is above 0.
     */
    private boolean hasMore = false;

    /**
     * Holds only the most recent page of results; its size goes to the adapter together with the
     * full list.
     */
    private List<CommodityModel.GoodsItem> pageItems = new ArrayList<>();
    /**
     * Every result appended since the last reset, in load order; item clicks index into this list.
     */
    private List<CommodityModel.GoodsItem> items = new ArrayList<>();
    private String tempText;
    private String searchName;
    private Handler handler = new Handler();
    @BindView(R.id.SearchTips_queryName)
    DIYEditTextSearchTips SearchTips_queryName;//搜索框
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.tv_goods_name)
    TextView mGoodsName;

    @BindView(R.id.tv_quantity)
    TextView mQuantity;

    @BindView(R.id.springview_home)
    SpringView mSpringView;

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @BindView(R.id.relative_titlebar)
    RelativeLayout title;

    @BindView(R.id.radioButton_back)
    ImageButton backToTopButton;//toTop按钮

   @BindView(R.id.imagebtn_back)
   ImageView imagebtn_back;

    @BindView(R.id.iv_close_goods_record_bar)
    ImageView mCloseGoodsRecordBar;

    @BindView(R.id.linearlayout_goods_record)
    LinearLayout mLinearlayoutGoodsRecord;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.activity_searchname, null);
    }

    @Override
    public void initViews() {
        setupTitleLayout();
        // Any touch on the goods-record bar hides it and consumes the event.
        mLinearlayoutGoodsRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLinearlayoutGoodsRecord.setVisibility(View.GONE);
                return true;
            }
        });
        mLinearlayoutGoodsRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mLinearlayoutGoodsRecord.setVisibility(View.GONE);
                return true;
            }
        });
        SearchTips_queryName.setHint(getResources().getString(R.string.hint_Searchgood));
        searchName = getIntent().getStringExtra("search_name");
        // The name is put into the box before the first request, so getSearchKeyword already
        // returns it when loadPromotions(true) runs below.
        SearchTips_queryName.setText(searchName);
        mGoodsName.setText(SearchTips_queryName.getText().toString());
        presenter = new PromotionPresenter(this);
        presenter.loadPromotions(true);
        titleBar.setVisibility(View.GONE);
        // The label is forced into search mode here because the text watcher that switches it is
        // only attached later in setupSearchBox, so the setText above did not fire it.
        tv_cancel.setText(getResources().getString(R.string.search));
        tv_cancel.setTextColor(getResources().getColor(R.color.colorAccent));
        ScrollToTopHelper.bindScrollToTop(mRecyclerView, backToTopButton, 10);
        tv_cancel.setOnClickListener(searchClickListener);
        imagebtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the screen with the shared-element transition, a slide-out to the right and
                // finish, the same sequence the cancel path uses.
                ActivityCompat.finishAfterTransition(SearchNameActivity.this);
                SearchNameActivity.this.overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        });
        setupSearchBox();
        setupSpringView();
        adapter = new CommodityAdapter2(SearchNameActivity.this);
        RecyclerViewManager.getInstance()
                .setRecyclerView(mRecyclerView)
                .setFixedSize(true)
                .setGridLayout(this, 2)
                .apply()
                .setAdapter(adapter)
                .refresh();
        adapter.setItemClickListener(new CommodityAdapter2.CommodityClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is applied to items, which holds every loaded page, so a tap on the
                // third page still resolves within the full list.
                GoodsNavigator.openGoodsFromList(SearchNameActivity.this, items, position);
            }
        });
    }

    /**
     * Marks the page loaded and updates the total count, then picks a branch: an empty list, or a
     * previous pageIndex equal to totalPages, adds nothing; otherwise the page is stored and
     * appended. With totalPages 5 and pageIndex 2, a result with curPage 3 sets pageIndex to 3,
     * sets hasMore to true and adds its goods to items.
     */
    @Override
    public void showCommodity(boolean isRefresh, CommodityModel result, List<CommodityModel.GoodsItem> list) {
        setLoadResult(LoadingPage.LoadResult.success);
        if (errorHeaderView != null) {
            adapter.setFooterView(errorHeaderView);
            adapter.notifyDataSetChanged();
        }
        mQuantity.setText("共" + result.totalCounts + "件商品");//显示总件数
        if (list.isEmpty()) {
            loadMoreFooter.a(true);
            mSpringView.a();
        } else {
            // Compares pageIndex before this result updates it: after page 5 of 5 is stored,
            // pageIndex is 5, so the next result is dropped and hasMore turns false.
            if (pageIndex == result.totalPages) {
                hasMore = false;
                loadMoreFooter.a(true);
                //没有更多提示
                mSpringView.a();
            } else {
                hasMore = true;
                pageIndex = result.curPage;
                if (isRefresh) {
                    loadMoreFooter.a(false);
                    // On a refresh both lists are emptied before the new page goes in, so items
                    // afterwards holds only this page; they fill and clear together, so checking
                    // both for content is enough.
                    if (adapter != null && !items.isEmpty() && !pageItems.isEmpty()) {
                        items.clear();
                        pageItems.clear();
                        adapter.notifyDataSetChanged();
                    }
                    pageItems.addAll(list);
                } else {
                    // Loading more replaces pageItems with the new page while items keeps growing:
                    // 20 stored goods plus a 10-item page give items 30 and pageItems 10.
                    if (!pageItems.isEmpty()) {
                        pageItems.clear();
                    }
                    pageItems.addAll(list);
                }


                items.addAll(list);
                // The adapter gets the whole list plus the size of the latest page, 10 in the
                // example above.
                adapter.setCommoditiesFromPosition(items, pageItems.size());
                mSpringView.a();
            }
        }
    }

    /**
     * Puts the loading page into its error state with a retry listener; nothing reloads until
     * retry is pressed.
     */
    @Override
    public void refresh() {
        // Retry starts over like a pull-to-refresh: pageIndex goes back to 0, so page 1's answer is
        // not taken for the end of the list.
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                pageIndex = 0;
                presenter.loadPromotions(true);
            }
        });
    }


    /**
     * 实现接口回调
     * **/
    @Override
    public String getSearchKeyword() {
        // Returns the raw box text, not trimmed, unlike keyword.
        return SearchTips_queryName.getText().toString();
    }

    @Override
    public int getNextPage() {
        // The requested page is one past the last stored page: 0 gives 1, 3 gives 4.
        return pageIndex + 1;
    }

    @Override
    public void showItems(List<CommodityModel.GoodsItem> items) {
        // Inflates the error layout and makes it the adapter header, keeping the same view in
        // errorHeaderView for later footer calls.
        errorHeaderView = LayoutInflater.from(this)
                .inflate(R.layout.header_error, null);
        adapter.setHeaderView(errorHeaderView);
    }

    private void setupSearchBox() {
        // The callback given to AppUtils.setOnEditorDoneListener runs performSearch, the same path
        // a tap on the label takes.
        AppUtils.setOnEditorDoneListener(SearchTips_queryName, new AppUtils.DoneCallback() {
            @Override
            public void onDone() {
                performSearch();
            }
        });
        SearchTips_queryName.addTextChangedListener(new TextWatcher() {
            //为搜索框编辑内容设置监听器
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label text is the mode that performSearch reads later: non-empty trimmed
                // text gives search in the accent colour, while empty or all-space text gives
                // cancel in grey.
                keyword = SearchTips_queryName.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    tv_cancel.setText(getResources().getString(R.string.search));
                    tv_cancel.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                if (TextUtils.isEmpty(keyword)) {
                    tv_cancel.setText(getResources().getString(R.string.cancel));
                    tv_cancel.setTextColor(getResources().getColor(R.color.Gray_9));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.error("获取文字长度", "获取文字长度: " + s.toString());
            }
        });
    }


    /**
     * Reads the label to decide what to do: search with a non-empty keyword resets paging and
     * reloads, cancel closes the screen, and anything else does nothing. The whole body is skipped
     * when AppUtils.isFastClick returns true.
     */
    private void performSearch() {
        //为Button设置点击监听器
        if (!AppUtils.isFastClick()) {
            String searchText = tv_cancel.getText().toString().trim();
            keyword = SearchTips_queryName.getText().toString().trim();//获取到搜索框内容
            lastQuery = "";
                if (searchText.equals(getResources().getString(R.string.search)) && !TextUtils.isEmpty(keyword)) {
                setLoadResult(LoadingPage.LoadResult.loading);

                if (TextUtils.isEmpty(keyword)) {

                    ToastUtil.show("请输入要查找的关键字");
                } else {
                    if (errorHeaderView != null) {
                        adapter.setFooterView(errorHeaderView);
                        adapter.notifyDataSetChanged();
                    }

                    // The lists and the page index are reset before the new request, so the new
                    // search starts at page 1 and its results do not append to the old ones.
                    if (adapter != null) {
                        items.clear();
                        pageItems.clear();
                        pageIndex = 0;
                        adapter.notifyDataSetChanged();
                    }
                    if (!TextUtils.isEmpty(keyword)) {
                        // Shows the goods-record bar again with the new keyword, undoing an
                        // earlier touch that hid it.
                        mLinearlayoutGoodsRecord.setVisibility(View.VISIBLE);
                        mGoodsName.setText(keyword);
                        presenter.loadPromotions(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }else if (searchText.equals(getResources().getString(R.string.cancel))) {
                // Closing here mirrors the title-bar back button: transition finish, slide-out
                // animation, then finish.
                ActivityCompat.finishAfterTransition(this);
                overridePendingTransition(0, R.anim.out_to_right);
                finish();
            }
        }
    }

    /**
     * 搜索/取消按钮的点击监听器
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            performSearch();
        }
    };
    /**
     * 修改标题栏布局
     */
    private void setupTitleLayout() {
        // Sets the title row to 55dp tall and the search box to 34dp, placed between the back
        // button and the label; passing 0 as the anchor leaves ALIGN_BOTTOM off.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(this, 55));
        title.setLayoutParams(params);
        RelativeLayout.LayoutParams searchBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(this, 34));
        searchBoxParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
        searchBoxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        searchBoxParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchBoxParams.addRule(RelativeLayout.RIGHT_OF, imagebtn_back.getId());
        searchBoxParams.addRule(RelativeLayout.LEFT_OF, tv_cancel.getId());
        searchBoxParams.setMargins(0, 0, 0, 0);
        SearchTips_queryName.setLayoutParams(searchBoxParams);
    }

    /**
     * Installs a fresh header and footer each time it runs, then a listener: its first callback
     * reloads from page 1, and its second loads the next page.
     */
    private void setupSpringView() {
        if (loadMoreFooter != null) {
            loadMoreFooter = null;
        }
        if (refreshHeader != null) {
            refreshHeader = null;
        }
        refreshHeader = new RefreshHeaderView(this);
        loadMoreFooter = new g(this);
        mSpringView.setHeader(refreshHeader);
        mSpringView.setFooter(loadMoreFooter);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {          // 刷新：从第一页重新加载
                // Setting pageIndex to 0 makes getNextPage ask for page 1 again. Offline, the refresh
                // sends nothing.
                if (AppUtils.isNetworkAvailable(SearchNameActivity.this)) {
                    pageIndex = 0;
                    presenter.loadPromotions(true);
                } else {
                    mSpringView.a();
                }
            }

            @Override
            public void b() {          // 加载下一页
                // pageIndex above 0 means at least one page is stored; before that, or with
                // hasMore false or no network, no request is sent.
                if (pageIndex > 0 && hasMore && AppUtils.isNetworkAvailable(SearchNameActivity.this)) {
                    presenter.loadPromotions(false);
                } else {
                    mSpringView.a();
                }
            }
        });
    }

}
