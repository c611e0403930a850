/*
 * Shows one pager page of a commodity list: a pull-to-refresh SpringView wraps a two-column
 * RecyclerView. On pages whose arguments set hasHeader, a header sits on top with a banner
 * carousel, a category grid, an icon grid, a horizontal strip of recommended items and three sort
 * tabs. loadData creates a RotatePresenter that asks for header data and the first commodity page;
 * results come back through showRotate, showCommodity and updateCommodity. Paging state is kept in
 * lastPageId and hasMore. The SpringView listener drives refresh through onRetryLoad and load-more
 * through the presenter. Tab clicks go through selectTab, which resets paging and fills a separate
 * goods list for each tab.
 */
package com.zalletix.projects.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.springviewlibrary.a.g;
import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.banner.Banner;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.custom.RefreshHeaderView;
import com.zalletix.projects.custom.StickyHeaderHolder;
import com.zalletix.projects.jpush.MyReceiver;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.BrandSessionFragmentActivity;
import com.zalletix.projects.ui.TypeListViewActvity;
import com.zalletix.projects.ui.adapter.CommodityAdapter2;
import com.zalletix.projects.ui.adapter.RotateAdapter;
import com.zalletix.projects.ui.adapter.TopIconAdapter;
import com.zalletix.projects.ui.callback.CommodityRotateView;
import com.zalletix.projects.ui.presenter.RotatePresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GlideImageLoader;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.RecyclerViewManager;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements CommodityRotateView so the presenter can pull paging inputs (getCateId, getNextPage,
 * getItemId) and push results back into the view.
 */
public class HomeFragment extends BaseFragment implements CommodityRotateView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.springview_home)
    SpringView mSpringView;
    @BindView(R.id.radioButton_back)
    ImageButton backButton;
    @BindView(R.id.titleBar)
    RelativeLayout relativeLayout;

    /**
     * Header widgets below are assigned in createHeaderView, which initViews always calls, so they
     * exist even on pages that show no header.
     */
    private HorizontalScrollView scrollView;
    private LinearLayout horizontalList;

    private MyCustomGridView topGridView, headerGridView;
    private Banner banner;

    private LinearLayout slideLayout;
    private ImageView insertImage;

    /**
     * Each list below is cleared and refilled by showRotate, but only the sections whose response
     * list is non-empty are refilled.
     */
    private List<RotateModel.RotateData.CarouselItem> bannerItems = new ArrayList<>();
    /**
     * Static, so every HomeFragment instance and launchAfterDelay share one list. Each showRotate
     * clears and refills it, so it holds the grid data of whichever page last received header
     * data.
     */
    public static List<RotateModel.RotateData.IndexAdCate> gridItems = new ArrayList<>();
    private List<RotateModel.RotateData.IndexAdInfo> typeItems = new ArrayList<>();
    private List<RotateModel.RotateData.TuijianItem> slotItems = new ArrayList<>();


    /**
     * These six lists run parallel to typeItems: entry n of each comes from typeItems entry n, and
     * showRotate clears all of them together.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> subtitles = new ArrayList<>();
    private ArrayList<String> icons = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    private ArrayList<String> iconIds = new ArrayList<>();
    private ArrayList<String> navKeys = new ArrayList<>();


    private RotateAdapter gridAdapter;
    private CommodityAdapter2 commodityAdapter;
    /**
     * This page's own presenter, set in loadData and again in onVisible. The pager creates every
     * tab page at once, so a shared one would send each page's loads to the last page created.
     */
    public RotatePresenter homePresenter;


    private Handler handler = new Handler();


    private final String innerPageKey = "mInnerPage";
    private final String firstClickKey = "mIsFirstClick";

    private final String checkedKey = "mIsChecked";
    private final String nextPageKey = "mIsNextPage";
    private final String slidingDistanceKey = "mSlidingDistance";

    /**
     * From the "falg" argument; decides whether the header is attached and when the success state
     * is set.
     */
    private boolean hasHeader;
    /**
     * Highest page number loaded so far; 0 means nothing is loaded yet. getNextPage returns one
     * more than this, and load-more runs only while it is above 0.
     */
    private int lastPageId;
    private int cateId;
    private int pagePosition;
    /**
     * Set false once a response comes in while lastPageId already equals totalPages; load-more is
     * skipped while it is false.
     */
    private boolean hasMore;
    private View headerView;

    private ArrayList<HashMap<String, Object>> tabStates = new ArrayList<HashMap<String, Object>>();
    /**
     * Selected sort tab, 0 to 2, set only by selectTab; addTabItems, clearTabItems,
     * currentTabItems, openCommodity and getItemId all branch on it.
     */
    private int tabIndex;
    private int selectedTab;

    /**
     * Each stays null until its tab is first selected, so null marks a tab that has never been
     * shown and has no cached goods.
     */
    private HashMap<String, Object> tabOneState, tabTwoState, tabThreeState;

    private final int tabZero = 0;
    private final int tabOne = 1;
    private final int tabTwo = 2;

    /**
     * True only during a tab's first selection. In that case selectTab skips showing cached goods
     * and waits for the load.
     */
    private boolean firstClick;
    /**
     * True after a tab is selected and false after showCommodities runs; the item click listener
     * uses it to choose between the tab's list and allItems.
     */
    private boolean checked;
    private int pageNo = 1;
    List<RotateModel.RotateData.IndexAdInfo> typeItemsCopy = new ArrayList<>();

    private PositionListener pageListener;
    public PageLifecycle navBar = null;

    private Button firstTab, secondTab, thirdTab;

    private StickyHeaderHolder extraView;
    private RefreshHeaderView header;
    private g footer;
    RecyclerViewManager recyclerHelper;
    private Bundle arguments;

    /**
     * allItems collects every page loaded for the untabbed list, and pageItems holds only the
     * latest page. Each tab list collects the pages loaded while that tab is selected.
     */
    private List<CommodityModel.GoodsItem> allItems = new ArrayList<>();
    private List<CommodityModel.GoodsItem> pageItems = new ArrayList<>();
    private List<CommodityModel.GoodsItem> tabOneItems = new ArrayList<>();
    private List<CommodityModel.GoodsItem> tabTwoItems = new ArrayList<>();
    private List<CommodityModel.GoodsItem> tabThreeItems = new ArrayList<>();
    private List<CommodityModel.GoodsItem> cachedItems = new ArrayList<>();

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    /**
     * Must be called before a tab is selected, because applyScrollOffset reads navBar without a
     * null check.
     */
    public void setNavBar(PageLifecycle param) {
        navBar = param;
    }

    @Override
    public void initViews() {
        arguments = getArguments();
        // arguments must be non-null. hasHeader's key is spelled "falg", and the sender must use
        // the same spelling.
        cateId = arguments.getInt("cateId");
        hasHeader = arguments.getBoolean("falg", false);
        pagePosition = arguments.getInt("position");
        initSpringView(true);
        relativeLayout.setVisibility(View.GONE);
        commodityAdapter = new CommodityAdapter2(getActivity());
        // createHeaderView returns null unless hasHeader is set, so only those pages pass a header.
        recyclerHelper = RecyclerViewManager.getInstance().setRecyclerView(mRecyclerView).setFixedSize(true).setEmptyView(createHeaderView());
        if (hasHeader && pagePosition == 0) {

        }
        // Two columns, so goods appear in pairs below the header.
        recyclerHelper.setGridLayout(getActivity(), 2);
        recyclerHelper.apply();
        recyclerHelper.setAdapter(commodityAdapter);
        recyclerHelper.refresh();
        commodityAdapter.setItemClickListener(new CommodityAdapter2.CommodityClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Clicks open from the list the grid shows: the picked sub-list, else allItems.
                if (checked)
                    openCommodity(pos);
                else
                    GoodsNavigator.openGoodsFromCouponList(getActivity(), allItems, pos);
            }
        });
        // At this point both lists are still empty in a fresh fragment, so the inserted range
        // starts at 0 and has a length of 0.
        commodityAdapter.notifyItemRangeInserted(allItems.size() - pageItems.size(), pageItems.size());
        ScrollToTopHelper.bindLoadMore(getActivity(), mRecyclerView, backButton, 10, navBar, pagePosition);
    }


    /**
     * The SpringView refresh listener passes this page's own pagePosition, so refreshes that name
     * another page do nothing here.
     */
    public void onRetryLoad(int position) {
        // Resetting to 0 makes the next response count as page 1, and getNextPage then asks for
        // page 1 again.
        lastPageId = 0;
        if (pagePosition == position) {
            clearFocus();
            if (AppUtils.isNetworkAvailable(getActivity())) {
                // Banner and grid data reload only when hasHeader is set and a banner is already
                // showing. Commodities reload whenever pagePosition is not negative.
                if (hasHeader && !(bannerItems.isEmpty()) && (bannerItems.size() > 0))

                    homePresenter.loadRotate();
                // The true flag marks this as a refresh, so showCommodities clears the old lists
                // before adding the new page.
                if (pagePosition >= 0)
                    homePresenter.loadRotateCommodities(true);
            } else {
                mSpringView.a();
            }
        }
    }

    @Override
    public void loadData() {
        // Header data and the first commodity page are requested together, each through its own
        // callback.
        homePresenter = new RotatePresenter(this);
        homePresenter.loadRotate();
        if (pagePosition >= 0)
            homePresenter.loadRotateCommodities(true);
        LogUtils.error("页面不可见时创建页面,并请求数据", "页面不可见时创建页面,并请求数据");
    }

    @Override
    public void onVisible() {
        // A new presenter replaces this page's one each time the page becomes visible.
        homePresenter = new RotatePresenter(this);
        LogUtils.error("onResume", "onResume ---> onUserVisible");
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onFirstHidden() {
        LogUtils.error("不可见页面", "不可见页面");
    }

    @Override
    public void onHidden() {
        LogUtils.error("onPause", "onPause ---> onUserInvisible");
    }

    @Override
    public void showRotate(final RotateModel rotateModel) {
        // Each list is cleared even if the response is empty for it. In that case the matching
        // widget is not rebuilt and keeps what it last showed.
        if (!(bannerItems.isEmpty()) && (bannerItems.size() > 0))
            bannerItems.clear();

        if (!(gridItems.isEmpty()) && (gridItems.size() > 0))
            gridItems.clear();

        if (!(typeItems.isEmpty()) && (typeItems.size() > 0)) {
            typeItems.clear();
            titles.clear();
            subtitles.clear();
            icons.clear();
            urls.clear();
            iconIds.clear();
            navKeys.clear();
        }
        // The four response lists are read with isEmpty, so rotateData and every list in it must
        // be non-null.
        if (!(rotateModel.rotateData.carouselList.isEmpty())) {
            bannerItems.addAll(rotateModel.rotateData.carouselList);
            setupBanner();
        }
        if (!(rotateModel.rotateData.indexAdCateList.isEmpty())) {
            gridItems.addAll(rotateModel.rotateData.indexAdCateList);
            setupGrid();
        }
        if (!(rotateModel.rotateData.indexAdInfoList.isEmpty())) {
            typeItems.addAll(rotateModel.rotateData.indexAdInfoList);
            setupTypeList();
            // On header pages the success state comes with the type list; other pages get it in
            // showCommodities.
            if (hasHeader)
                setLoadResult(LoadingPage.LoadResult.success);
        }
        if (!(rotateModel.rotateData.tuijianList.isEmpty())) {
            // Posted to run after the current pass. By then the addSlots call below has filled the
            // strip if it was empty, so the runnable clears it and builds it once more from the
            // new data.
            horizontalList.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared first because addSlots appends tuijianList to slotItems and builds a
                    // card for every entry of slotItems.
                    slotItems.clear();
                    int childCount = horizontalList.getChildCount();
                    if (childCount > 0) {
                        // Each removeViewAt(0) shifts the rest down, so childCount removals empty
                        // the layout.
                        for (int i = 0; i < childCount; i++) {
                            horizontalList.removeViewAt(0);
                        }
                        addSlots(rotateModel.rotateData.tuijianList, horizontalList);
                    }
                }
            });
        }
        // Builds cards only when the strip has no children. On a second response it does nothing,
        // and the posted runnable does the rebuild.
        addSlots(rotateModel.rotateData.tuijianList, horizontalList);
    }

    @Override
    public void showCommodity(CommodityModel model, boolean isRefresh) {
        showCommodities(model, isRefresh);

    }

    /**
     * Receives results for a tab's list, added to the selected tab's goods. Example: selectTab
     * resets lastPageId to 0; a reply with curPage 1 and totalPages 3 sets lastPageId to 1 and
     * hasMore true, so load-more asks for page 2.
     */
    @Override
    public void updateCommodity(CommodityModel commodityModel, boolean isRefresh) {

        commodityAdapter.notifyDataSetChanged();
        footer.a(false);
        if (commodityModel != null && commodityModel.goodsList.size() > 0) {
            // The check uses the lastPageId from before this reply. When it already equals
            // totalPages, the reply's goods are not added.
            if (lastPageId == commodityModel.totalPages) {
                hasMore = false;
                footer.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                lastPageId = commodityModel.curPage;
                // A refresh empties only the selected tab's list before appending, so the other
                // tabs keep their cached goods.
                if (isRefresh) {
                    footer.a(false);
                    clearTabItems();
                    addTabItems(commodityModel);
                } else {
                    addTabItems(commodityModel);
                }
                mSpringView.a();
            }
        } else {
            footer.a(true);
            mSpringView.a();
        }
    }

    @Override
    public void showError() {
        // Retry reloads only the commodities, from page 1, and not the header data.
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                lastPageId = 0;
                if (pagePosition >= 0)
                    homePresenter.loadRotateCommodities(true);
            }
        });
    }

    @Override
    public int getItemId() {
        if (getTabIndex() == 0) {
            return 7;
        } else if (getTabIndex() == 1) {
            return 2;
        } else
            return 0;
    }


    private void showCommodities(CommodityModel model, boolean isRefresh) {
        setLoadResult(LoadingPage.LoadResult.success);
        if (!hasHeader)
            setLoadResult(LoadingPage.LoadResult.success);
        // An empty goods list adds nothing and leaves lastPageId and hasMore as they were.
        if (!(model.goodsList.isEmpty())) {
            // Puts back the listener and a new header and footer on each non-empty reply, so the
            // footer used below is the one just created.
            initSpringView(true);
            if (lastPageId == model.totalPages) {
                hasMore = false;
                footer.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                lastPageId = model.curPage;
                if (isRefresh) {
                    footer.a(false);
                    // Both lists are cleared only when both already hold items. This drops the
                    // earlier pages so a refresh starts from the new page.
                    if (commodityAdapter != null
                            && !allItems.isEmpty()
                            && !pageItems.isEmpty()) {
                        allItems.clear();
                        pageItems.clear();
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                    pageItems.addAll(model.goodsList);
                } else {
                    // Load-more replaces pageItems with just the new page before it is appended.
                    // Example: 20 items on page 1, then 20 on page 2, leaves pageItems at 20 and
                    // allItems at 40.
                    if (!pageItems.isEmpty())
                        pageItems.clear();
                    pageItems.addAll(model.goodsList);
                }
                allItems.addAll(pageItems);
                // Passes the whole list together with the count of items added by this page.
                commodityAdapter.setCommoditiesFromPosition(allItems, pageItems.size());
                // Clicks now open goods from allItems rather than from a tab list.
                checked = false;
                mSpringView.a();
            }
        } else {
            footer.a(true);
            mSpringView.a();
        }
    }

    @Override
    public int getCateId() {
        return cateId;
    }

    /**
     * Example: with lastPageId 3 the presenter is asked for page 4; after a reset to 0 it is asked
     * for page 1.
     */
    @Override
    public int getNextPage() {
        return lastPageId + 1;
    }

    private View createHeaderView() {
        headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.header_roll_pagerview, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        // 滑动Slide
        slideLayout = (LinearLayout) headerView.findViewById(R.id.header_inner_slide);
        // 4 grid
        headerGridView = (MyCustomGridView) headerView
                .findViewById(R.id.header_grediview);
        // 横向滑动View
        scrollView = (HorizontalScrollView) headerView
                .findViewById(R.id.scroll_view_id);
        horizontalList = (LinearLayout) headerView
                .findViewById(R.id.horizontal_list);
        // All three tab buttons share one listener, which maps the button id to a tab index.
        headerView.findViewById(R.id.btn_0).setOnClickListener(tabClickListener);
        headerView.findViewById(R.id.btn_1).setOnClickListener(tabClickListener);
        headerView.findViewById(R.id.btn_2).setOnClickListener(tabClickListener);
        topGridView = (MyCustomGridView) headerView.findViewById(R.id.topGridView);
        slideLayout.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        slideLayout.setVisibility(View.GONE);
        headerGridView.setFocusable(false);
        topGridView.setFocusable(false);
        // Measures the strip with UNSPECIFIED in both directions, so its size is taken from its
        // content with no parent limit.
        horizontalList.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Runs on every header creation. It opens gridItems entry 1 only when MyReceiver's keys
        // are non-empty and that list has at least two entries within 500 ms.
        launchAfterDelay(getActivity(), 1, MyReceiver.lastKey, MyReceiver.extraKey);
        // headerView stays assigned either way; only the return value depends on hasHeader.
        if (hasHeader)
            return headerView;
        else
            return null;
    }

    /*
       定义监听回调
   */
    public void setPageListener(PositionListener listener) {
        // Must be set before any tab is selected; selectTab calls pageListener without a null
        // check.
        pageListener = listener;
    }


    public int getTabIndex() {
        return tabIndex;
    }


    /**
     * 选项卡切换
     */
    public void selectTab(int position) {
        // The button fields are filled only here, from the header. Every call resets all three
        // buttons to 14sp and the title color, then raises the chosen one to 16sp in Goldenrod.
        if (headerView != null) {
            firstTab = (Button) headerView.findViewById(R.id.btn_0);
            secondTab = (Button) headerView.findViewById(R.id.btn_1);
            thirdTab = (Button) headerView.findViewById(R.id.btn_2);
            /* 1.设置可点击 */
            firstTab.setEnabled(true);
            secondTab.setEnabled(true);
            thirdTab.setEnabled(true);
            /* 2.设置点击监听 */
            firstTab.setOnClickListener(tabClickListener);
            secondTab.setOnClickListener(tabClickListener);
            thirdTab.setOnClickListener(tabClickListener);

            firstTab.setTextSize(14);
            secondTab.setTextSize(14);
            thirdTab.setTextSize(14);
        }
        firstTab.setTextColor(getResources().getColor(R.color.colortTitleColor));
        secondTab.setTextColor(getResources().getColor(R.color.colortTitleColor));
        thirdTab.setTextColor(getResources().getColor(R.color.colortTitleColor));
        firstClick = false;
        checked = false;
        switch (position) {
            case tabZero:
                checked = true;
                tabIndex = 0;
                // On the first selection the tab has no cache, so only the state map is made. On
                // later selections the cached goods of that tab are shown at once while the reload
                // runs.
                if (tabOneState == null) {
                    tabOneState = new HashMap<>();
                    firstClick = true;
                } else {
                    commodityAdapter.setCommoditiesFromPosition(currentTabItems(), currentTabItems().size());
                    commodityAdapter.notifyDataSetChanged();
                    firstClick = false;
                }
                tabOneState.put(firstClickKey, firstClick);
                tabOneState.put(checkedKey, checked);
                // The same map object is added to tabStates again on every selection of this tab.
                tabStates.add(tabOneState);
                // 更改字体大小
                firstTab.setTextSize(16);
                if (firstClick) {
                    firstTab.setTextColor(getResources().getColor(R.color.Goldenrod));
                } else
                    firstTab.setTextColor(getResources().getColor(R.color.Goldenrod));
                break;
            case tabOne:
                checked = true;
                tabIndex = 1;
                if (tabTwoState == null) {
                    tabTwoState = new HashMap<>();
                    firstClick = true;
                } else {
                    commodityAdapter.setCommoditiesFromPosition(currentTabItems(), currentTabItems().size());
                    commodityAdapter.notifyDataSetChanged();
                    firstClick = false;
                }
                tabTwoState.put(firstClickKey, firstClick);
                tabTwoState.put(checkedKey, checked);
                tabStates.add(tabTwoState);

                secondTab.setTextSize(16);
                if (firstClick) {
                    secondTab.setTextColor(getResources().getColor(R.color.Goldenrod));
                } else
                    secondTab.setTextColor(getResources().getColor(R.color.Goldenrod));
                break;
            case tabTwo:
                checked = true;
                thirdTab.setTextColor(getResources().getColor(R.color.Goldenrod));
                tabIndex = 2;
                if (tabThreeState == null) {
                    tabThreeState = new HashMap<>();
                    firstClick = true;

                } else {
                    commodityAdapter.setCommoditiesFromPosition(currentTabItems(), currentTabItems().size());
                    commodityAdapter.notifyDataSetChanged();
                    firstClick = false;
                }
                tabThreeState.put(firstClickKey, firstClick);
                tabThreeState.put(checkedKey, checked);
                tabStates.add(tabThreeState);
                thirdTab.setTextSize(16);
                if (firstClick) {
                    thirdTab.setTextColor(getResources().getColor(R.color.Goldenrod));
                } else
                    thirdTab.setTextColor(getResources().getColor(R.color.Goldenrod));
                break;
        }
        // Every tab change starts paging again from page 1 as a refresh, and the reply is appended
        // to the freshly emptied tab list.
        pageNo = 1;
        lastPageId = 0;
        homePresenter.loadPagedCommodities(getTabIndex(), pageNo, true);
        applyScrollOffset(1);
        // A position other than 0, 1 or 2 leaves tabIndex unchanged, so the reload and the
        // callback both use the previous tab.
        pageListener.onIndexChanged(getTabIndex());
    }


    /**
     * Acts only when the view returned by navBar.createContentView() is visible. It then scrolls
     * to the given position and adds 40dp of top padding; onVisible sets the padding back to 0.
     */
    private void applyScrollOffset(int position) {
        if (navBar.createContentView().getVisibility() == View.VISIBLE) {
            mRecyclerView.scrollToPosition(position);
            mRecyclerView.setPadding(0, AppUtils.dpToPx(getActivity(), 40), 0, 0);
        }
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Locks on the class object, so clicks are handled one at a time across all
            // HomeFragment instances.
            synchronized (HomeFragment.class) {
                // An id that matches none of the three buttons keeps the previous selectedTab, and
                // that tab is selected again.
                if (v.getId() == R.id.btn_0)
                    selectedTab = 0;
                if (v.getId() == R.id.btn_1)
                    selectedTab = 1;

                if (v.getId() == R.id.btn_2)
                    selectedTab = 2;
                selectTab(selectedTab);
            }
        }
    };

    private void setupBanner() {
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setImages(bannerItems, new Banner.BannerImageLoader() {
            @Override
            public void displayImage(ImageView imageView, Object path) {
                // The loader receives each bannerItems entry as the path object and loads its
                // picUrl.
                Glide.with(getActivity()).load(((RotateModel.RotateData.CarouselItem) path).picUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        });
        banner.setOnBannerClickListener(new Banner.BannerClickListener() {
            @Override
            public void onBannerClick(View view, int i) {
                // The click index is one ahead of bannerItems, so a click with i of 1 reads entry
                // 0. A non-empty link opens the goods list; otherwise the banner's type is passed
                // as the iconId, so it must be a decimal number to route.
                if (!(TextUtils.isEmpty(bannerItems.get(i - 1).link)))
                    GoodsNavigator.openGoodsFromList(getActivity(), bannerItems, i - 1);
                else
                    openTargetPage(getActivity(), (String.valueOf(bannerItems.get(i - 1).type)), bannerItems.get(i - 1).banner,
                            bannerItems.get(i - 1).picTitle,
                            (String.valueOf(bannerItems.get(i - 1).iconId)), null,
                            bannerItems.get(i - 1).kid, null, null, null, null, null, null, null);
            }
        });
    }


    private void setupGrid() {
        gridAdapter = new RotateAdapter(getActivity(), gridItems);
        headerGridView.setAdapter(gridAdapter);
        // One column per entry puts every category in a single row.
        headerGridView.setNumColumns(gridItems.size());
        headerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Grid entries pass null for kid, the options list, bgNav, clickNav and pushLabel.
                openTargetPage(getActivity(), gridItems.get(position).iconId,
                        gridItems.get(position).banner,
                        gridItems.get(position).picTitle,
                        gridItems.get(position).iconUrl, gridItems.get(position).itemId,
                        null, gridItems.get(position).color, null, null, null,
                        gridItems.get(position).isPx, gridItems.get(position).size, null);

            }
        });
    }

    /**
     * Static, so it runs without a fragment instance. It reads the shared gridItems when the 500
     * ms delay ends, not when called, and opens nothing if entry position does not exist by then.
     * Handler() binds to the calling thread's Looper, so call this from a Looper thread.
     */
    public static void launchAfterDelay(final Context context, final int position, final String lastKey, final String extraKey) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing opens unless both keys are non-empty, and a null or too short gridItems
                // also skips.
                if (null != gridItems && gridItems.size() > position && !(TextUtils.isEmpty(lastKey)) && !(TextUtils.isEmpty(extraKey)))
                    openTargetPage(context, gridItems.get(position).iconId,
                            gridItems.get(position).banner,
                            gridItems.get(position).picTitle,
                            gridItems.get(position).iconUrl, gridItems.get(position).itemId,
                            null, gridItems.get(position).color, null, null, null,
                            gridItems.get(position).isPx, gridItems.get(position).size, "推送商品");
            }
        }, 500);
    }


    /**
     * Appends to the six parallel lists without clearing them. showRotate clears them beforehand
     * only when typeItems held entries.
     */
    private void setupTypeList() {
        clearFocus();
        // 遍历获取选项卡图标、标题、子选则卡文本颜色
        for (int index = 0; index < typeItems.size(); index++) {
            titles.add(typeItems.get(index).banner);
            subtitles.add(typeItems.get(index).picTitle);
            icons.add(typeItems.get(index).picAddr);
            urls.add(typeItems.get(index).iconUrl);
            iconIds.add(typeItems.get(index).iconId);
            navKeys.add(typeItems.get(index).navKey);
        }
        TopIconAdapter topIconAdapter = new TopIconAdapter(getActivity());
        // Only the icon list reaches the adapter; the other parallel lists are not read in this
        // class.
        topIconAdapter.setIconUrls(icons);
        topGridView.setAdapter(topIconAdapter);
        topIconAdapter.notifyDataSetChanged();
        topGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            final int position, final long id) {
                        // The position is an index into typeItems, since the icons were added in
                        // that order.
                        openTypeItem(position);
                    }
                });

    }

    private View createInsertView(String imageUrl, String title, String nowPrice,
                                  String bondPrice, final int pos) {
        final View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.header_insert, null);
        // Stored in a field, so right after this returns, addSlots can attach a click listener to
        // this card's image.
        insertImage = (ImageView) view.findViewById(R.id.iv_insertImage);
        TextView insertTitle = (TextView) view.findViewById(R.id.tv_insertTitle);
        TextView presentPrice = (TextView) view.findViewById(R.id.tv_present_price);
        TextView oldPrice = (TextView) view.findViewById(R.id.tv_old_price);
        // 设置左右外边距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        // The first card gets 5dp on both sides and the rest only on the right, so every gap
        // between cards and edges is 5dp.
        if (pos == 0)
            layoutParams.setMargins(AppUtils.dpToPx(getActivity(), 5), 0, AppUtils.dpToPx(getActivity(), 5), 0);
        else
            layoutParams.setMargins(0, 0, AppUtils.dpToPx(getActivity(), 5), 0);
        GlideImageLoader.loadImage(getActivity(), imageUrl, insertImage);
        insertTitle.setText(title);
        presentPrice
                .setText(getActivity().getString(R.string.money_label) + nowPrice);
        // Both prices must parse as numbers, or Double.valueOf throws. The crossed-out price is
        // their sum: for example 19.9 and 10 give 29.9 before formatting.
        double money = Double.valueOf(nowPrice) + Double.valueOf(bondPrice);
        oldPrice.setText(getActivity().getString(R.string.money_label)
                + AppUtils.formatDecimal(money));
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return view;
    }

    private void addSlots(final List<RotateModel.RotateData.TuijianItem> tuijianList,
                          LinearLayout linearLayout) {
        // A null list builds nothing, and a strip that already has children is left as it is.
        if (tuijianList != null) {
            if (linearLayout.getChildCount() == 0) {
                slotItems.addAll(tuijianList);
                for (int i = 0; i < slotItems.size(); i++) {
                    linearLayout.addView(createInsertView(slotItems.get(i).imageUrl,
                            slotItems.get(i).title, slotItems.get(i).price,
                            slotItems.get(i).discount, i));
                    // Copied to a final local so each listener keeps its own index. The index
                    // refers to tuijianList and matches the card only when slotItems was empty
                    // before the addAll.
                    final int index = i;
                    insertImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GoodsNavigator.openGoodsFromList(getActivity(), tuijianList, index);
                        }
                    });
                }
            }
        }
    }

    private void openTypeItem(int position) {
        // Both working lists are rebuilt on every click, so typeOptions holds only the navNames of
        // the entry last opened.
        if (!(typeItemsCopy.isEmpty())) {
            typeItemsCopy.clear();
            typeOptions.clear();
        }
        typeItemsCopy.addAll(typeItems);
        // position must be a valid index into typeItems, and that entry's navNames must be
        // non-null.
        for (int i = 0; i < typeItemsCopy.get(position).navNames.size(); i++) {
            typeOptions.add(typeItemsCopy.get(position).navNames.get(i));
        }
        openTargetPage(getActivity(), typeItemsCopy.get(position).iconId,
                typeItemsCopy.get(position).banner,
                typeItemsCopy.get(position).picTitle,
                typeItemsCopy.get(position).iconUrl,
                typeItemsCopy.get(position).itemId, typeItemsCopy.get(position).navKey,
                typeItemsCopy.get(position).color, typeOptions,
                typeItemsCopy.get(position).bgNav, typeItemsCopy.get(position).clickNav,
                typeItemsCopy.get(position).isPx, typeItemsCopy.get(position).size, null);
    }

    private ArrayList<String> typeOptions = new ArrayList<>();

    /**
     * Static, so launchAfterDelay can use it with any Context.
     */
    public static void openTargetPage(Context context, String iconId, String banner,
                               String picTitle, String iconUrl, String itemId,
                               String kid, String color, ArrayList<String> options,
                               String bgNav, String clickNav, String isPx,
                               String size, String pushLabel) {
        Intent intent = null;
        // iconId must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException; banner clicks pass String.valueOf(type) here. Ids 1, 4 and 5 open
        // BrandSessionFragmentActivity with the same extras, id 2 opens TypeListViewActvity, and
        // any other id opens nothing.
        switch (Integer.valueOf(iconId)) {
            case 1:
                intent = new Intent(context, BrandSessionFragmentActivity.class);
                intent.putExtra("color", color);
                intent.putExtra("picTitle", picTitle);
                intent.putExtra("itemId", itemId);
                intent.putExtra("iconUrl", iconUrl);
                intent.putExtra("banner", banner);
                intent.putExtra("kid", kid);
                intent.putExtra("navnameList", options);
                intent.putExtra("bgnavList", bgNav);
                intent.putExtra("clicknavList", clickNav);
                intent.putExtra("isSort", isPx);
                intent.putExtra("imageSize", size);
                // Only id 1 forwards pushLabel, under the "jpush" key; launchAfterDelay uses this
                // to pass "推送商品".
                intent.putExtra("jpush", pushLabel);
                break;
            // 二级页面
            case 2:
                intent = new Intent(context, TypeListViewActvity.class);
                intent.putExtra("color", color);
                intent.putExtra("picTitle", picTitle);
                intent.putExtra("itemId", itemId);
                intent.putExtra("iconUrl", iconUrl);
                intent.putExtra("imageTitle", banner);
                intent.putExtra("kid", kid);
                intent.putExtra("imageSize", size);
                break;
            case 4:
                intent = new Intent(context, BrandSessionFragmentActivity.class);
                intent.putExtra("color", color);
                intent.putExtra("picTitle", picTitle);
                intent.putExtra("itemId", itemId);
                intent.putExtra("iconUrl", iconUrl);
                intent.putExtra("banner", banner);
                intent.putExtra("kid", kid);
                intent.putExtra("navnameList", options);
                intent.putExtra("bgnavList", bgNav);
                intent.putExtra("clicknavList", clickNav);
                intent.putExtra("isSort", isPx);
                intent.putExtra("imageSize", size);
                break;
            case 5:
                intent = new Intent(context, BrandSessionFragmentActivity.class);
                intent.putExtra("color", color);
                intent.putExtra("picTitle", picTitle);
                intent.putExtra("itemId", itemId);
                intent.putExtra("iconUrl", iconUrl);
                intent.putExtra("banner", banner);
                intent.putExtra("kid", kid);
                intent.putExtra("navnameList", options);
                intent.putExtra("bgnavList", bgNav);
                intent.putExtra("clicknavList", clickNav);
                intent.putExtra("isSort", isPx);
                intent.putExtra("imageSize", size);
                break;
            default:
                return;
        }
        // NEW_TASK lets the activity start from a Context that is not an Activity, as
        // launchAfterDelay allows. CLEAR_TOP brings an existing instance forward and removes the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Appends to the list of the selected tab only, then gives the adapter the whole list together
     * with the count just added.
     */
    private void addTabItems(CommodityModel commodityModel) {
        if (getTabIndex() == 0) {
            tabOneItems.addAll(commodityModel.goodsList);
            commodityAdapter.setCommoditiesFromPosition(tabOneItems, commodityModel.goodsList.size());
        }
        if (getTabIndex() == 1) {
            tabTwoItems.addAll(commodityModel.goodsList);
            commodityAdapter.setCommoditiesFromPosition(tabTwoItems, commodityModel.goodsList.size());
        }
        if (getTabIndex() == 2) {
            tabThreeItems.addAll(commodityModel.goodsList);
            commodityAdapter.setCommoditiesFromPosition(tabThreeItems, commodityModel.goodsList.size());
        }
    }

    /**
     * Empties only the selected tab's list, and only when the adapter exists.
     */
    private void clearTabItems() {
        if (commodityAdapter != null && tabOneItems.size() > 0 && getTabIndex() == 0)
            tabOneItems.clear();
        if (commodityAdapter != null && tabTwoItems.size() > 0 && getTabIndex() == 1)
            tabTwoItems.clear();
        if (commodityAdapter != null && tabThreeItems.size() > 0 && getTabIndex() == 2)
            tabThreeItems.clear();
    }

    /**
     * Returns null when the adapter is missing or tabIndex is outside 0 to 2.
     */
    private List<CommodityModel.GoodsItem> currentTabItems() {
        if (commodityAdapter != null
                && getTabIndex() == 0)
            return tabOneItems;
        else if (commodityAdapter != null && getTabIndex() == 1)
            return tabTwoItems;
        else if (commodityAdapter != null && getTabIndex() == 2)
            return tabThreeItems;
        else
            return null;
    }

    /**
     * Opens goods from the selected tab's list, the same list the grid shows while checked is
     * true.
     */
    private void openCommodity(int pos) {

        if (getTabIndex() == 0)
            GoodsNavigator.openGoodsFromCouponList(getActivity(), tabOneItems, pos);
        if (getTabIndex() == 1)
            GoodsNavigator.openGoodsFromCouponList(getActivity(), tabTwoItems, pos);
        if (getTabIndex() == 2)
            GoodsNavigator.openGoodsFromCouponList(getActivity(), tabThreeItems, pos);
    }

    /**
     * The null checks let this run before the grids exist. setFocusableInTouchMode(true) also
     * makes each grid focusable again, and that grid then takes focus.
     */
    private void clearFocus() {
        if (headerGridView != null) {
            headerGridView.setFocusable(false);
            headerGridView.setFocusableInTouchMode(true);
            headerGridView.requestFocus();
            headerGridView.requestFocusFromTouch();
        }
        if (topGridView != null) {
            topGridView.setFocusable(false);
            topGridView.setFocusableInTouchMode(true);
            topGridView.requestFocus();
            topGridView.requestFocusFromTouch();
        }
    }


    /**
     * SpringView 加载管理
     */
    private void initSpringView(boolean isLoad) {
        mSpringView.setType(SpringView.Type.FOLLOW);
        // This replaces any earlier listener each time initSpringView runs.
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {
                //下拉刷新
                onRetryLoad(pagePosition);
            }

            @Override
            public void b() {
                //加载更多
                if (lastPageId > 0 && hasMore && AppUtils.isNetworkAvailable(getActivity())) {
                    if (pagePosition >= 0)
                        homePresenter.loadRotateCommodities(false);
                } else {
                    mSpringView.a();
                }
            }
        });
        if (extraView != null)
            extraView = null;
        if (footer != null)
            footer = null;
        if (header != null)
            header = null;
        // With isLoad false, header and footer stay null, so the footer calls in showCommodities
        // and updateCommodity depend on an earlier call with true.
        if (isLoad) {
            mSpringView.setEnable(true);
            header = new RefreshHeaderView(getActivity());
            mSpringView.setHeader(header);
            footer = new g(getActivity());
            mSpringView.setFooter(footer);
        } else {
            mSpringView.setEnable(false);
        }
    }


}
