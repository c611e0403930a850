/*
 * Shows a two-column grid of goods, either a push-driven "hot" list or a plain "new" list, chosen
 * in initViews by whether the "jpush" argument is empty. Reload and next-page requests repeat that
 * choice, while each error callback retries its own list type. The presenter reports results
 * through showCommodity or updateCommodity, and both end in updateList, which keeps currentPage,
 * hasMore, dataList and pageList in step. The CommodityExtendedView getters expose itemId, the
 * push filters captured at start and one URL parameter parsed from "pageUrl".
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.springviewlibrary.a.g;
import com.springviewlibrary.widget.SpringView;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.base.BaseFragment;
import com.zalletix.projects.base.LoadingPage;
import com.zalletix.projects.custom.RefreshHeaderView;
import com.zalletix.projects.jpush.MyReceiver;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CommodityAdapter2;
import com.zalletix.projects.ui.callback.CommodityExtendedView;
import com.zalletix.projects.ui.presenter.CommodityBrowsePresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefaultFragment extends BaseFragment implements CommodityExtendedView {

    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.springview_home)
    SpringView mSpringView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecylcerView;

    /**
     * Created in initViews before any load; every load, reload and retry goes through it.
     */
    private CommodityBrowsePresenter presenter;
    private CommodityAdapter2 gridAdapter;
    private List<CommodityModel.GoodsItem> dataList = new ArrayList<>();
    private List<CommodityModel.GoodsItem> pageList = new ArrayList<>();
    private boolean hasMore;
    private int currentPage = 0;
    private Bundle arguments;
    /**
     * A non-empty value selects the hot list for initial, reload and next-page loads; an empty or
     * missing value selects the new list.
     */
    private String pushId;
    private String itemId;
    /**
     * Indexes of each '&' in pageUrl, filled by getParams.
     */
    private List<Integer> ampersandPositions = new ArrayList<>();

    private RefreshHeaderView headerView;
    private g footerView;

    /** The push's filters, taken when the page starts, before updateCommodity resets them. */
    private ArrayList<HashMap<String, String>> pushFilters;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initViews() {
        // Creates footerView, which updateList calls, before the first load is started.
        initSpringView();
        presenter = new CommodityBrowsePresenter(this);
        arguments = getArguments();
        pushId = arguments.getString("jpush");
        pushFilters = MyReceiver.extraList;
        itemId = arguments.getString("itemId");
        if (!TextUtils.isEmpty(pushId)) {
            presenter.loadCommoditiesHot(true);
        } else {
            presenter.loadCommoditiesNew(true);
        }
        titleBar.setVisibility(View.GONE);
        ScrollToTopHelper.bindScrollToTop(mRecylcerView, radioButton_back, 10); // 为RecyclerView添加返回顶部功能
        gridAdapter = new CommodityAdapter2(getActivity());
        mRecylcerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecylcerView.setAdapter(gridAdapter);
        gridAdapter.setItemClickListener(new CommodityAdapter2.CommodityClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes dataList, which holds every loaded item in load order.
                GoodsNavigator.openGoodsFromList(getActivity(), dataList, position);
            }

        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onFirstHidden() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void showCommodity(CommodityModel model, boolean isFirst) {
        updateList(model, isFirst);
    }

    @Override
    public void showError() {
        // Retry here always loads the new list, while the retry set by showPushError loads the hot
        // list.
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                // Back to 0 so getNextPage returns 1 and the retry starts at page one.
                currentPage = 0;
                presenter.loadCommoditiesNew(true);
            }
        });
    }

    @Override
    public void updateCommodity(CommodityModel model, boolean isFirst) {
        updateList(model, isFirst);
        // Resets the shared MyReceiver fields once the list is updated. getPushFilters keeps
        // the push's filters taken at the start, so later pages are filtered too.
        MyReceiver.lastKey = "";
        MyReceiver.extraKey = "";
        MyReceiver.extraValue = "";
        MyReceiver.extraList = null;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public ArrayList<HashMap<String, String>> getPushFilters() {
        return pushFilters;
    }

    @Override
    public void showPushError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                currentPage = 0;
                presenter.loadCommoditiesHot(true);
            }
        });
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Expects a "pageUrl" argument with at least four '&' characters and an '=' inside the
        // chosen pair, or the lookups below throw.
        String pageUrl = arguments.getString("pageUrl");
        LogUtils.error("pageUrl", "pageUrl: " + pageUrl);
        char[] chars = pageUrl.toCharArray();
        // Records the index of every '&' in order of appearance.
        for (int i = 0; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals("&")) {
                ampersandPositions.add(i);
            }
        }
        // 取第三个和第四个“&”之间的键值对
        String pair = pageUrl.substring(ampersandPositions.get(2) + 1, ampersandPositions.get(3));
        // Splits on '=' into key and value; for "k=a=b" only split[1], "a", is kept as the value.
        String[] split = pair.split("=");
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Stores the value as a String under its key, e.g. {"d": "4"}.
        paramsMap.put(split[0], split[1]);
        return paramsMap;
    }

    @Override
    public int getNextPage() {
        return currentPage + 1;
    }

    // 更新List
    private void updateList(CommodityModel model, boolean isFirst) {
        // Every response, including a final page or a null list, marks the page as loaded and
        // first calls footerView.a(false); the branches below then make their own footer calls.
        setLoadResult(LoadingPage.LoadResult.success);
        footerView.a(false);
        if (model.goodsList != null) {
            // Compared before currentPage is advanced: with totalPages 5, a response that arrives
            // while currentPage is already 5 stops paging, and its items are not shown.
            if (currentPage == model.totalPages) {
                hasMore = false;
                footerView.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                // Taken from the response, so after page 2 arrives getNextPage returns 3.
                currentPage = model.curPage;
                if (isFirst) {
                    footerView.a(false);
                    // Clears whenever dataList holds items.
                    if (gridAdapter != null && !dataList.isEmpty()) {
                        dataList.clear();
                        pageList.clear();
                    }
                    pageList.addAll(model.goodsList);
                } else {
                    // Keeps only the latest page in pageList, so its size is the number of items
                    // appended.
                    if (!pageList.isEmpty()) {
                        pageList.clear();
                    }
                    pageList.addAll(model.goodsList);
                }
                // Example: with 20 items loaded and 10 more arriving, dataList grows to 30 and the
                // adapter gets dataList with a count of 10.
                dataList.addAll(pageList);
                gridAdapter.setCommoditiesFromPosition(dataList, pageList.size());
                mSpringView.a();
            }
        } else {
            // A null goodsList leaves the lists, currentPage and hasMore as they were.
            footerView.a(true);
            mSpringView.a();
        }
    }


    // 初始化下拉刷新和上拉加载
    private void initSpringView() {
        if (footerView != null) {
            footerView = null;
        }
        if (headerView != null) {
            headerView = null;
        }
        headerView = new RefreshHeaderView(getActivity());
        footerView = new g(getActivity());
        //设置头
        mSpringView.setHeader(headerView);
        //设置尾
        mSpringView.setFooter(footerView);

        mSpringView.setType(SpringView.Type.FOLLOW);
        //设置监听器
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    mSpringView.a();
                    return;
                }
                // Resets paging and reloads the same hot/new list as initViews.
                currentPage = 0;
                if (!TextUtils.isEmpty(pushId)) {
                    presenter.loadCommoditiesHot(true);
                } else {
                    presenter.loadCommoditiesNew(true);
                }
            }

            @Override
            public void b() {
                // No fetch when no page is loaded yet (currentPage 0, also just after a reset) or
                // the last page was reached; only mSpringView.a() is called then.
                if (currentPage <= 0 || hasMore == false) {
                    mSpringView.a();
                    return;
                }
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    mSpringView.a();
                    return;
                }
                // Makes the same hot/new choice as the first load, with false marking a follow-on
                // page.
                if (!TextUtils.isEmpty(pushId)) {
                    presenter.loadCommoditiesHot(false);
                } else {
                    presenter.loadCommoditiesNew(false);
                }
            }
        });
    }

}
