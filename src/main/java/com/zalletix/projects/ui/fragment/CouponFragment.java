/*
 * Shows a paged, single-column list of goods for one category, whose id comes from the "zbTypeId"
 * argument through getZbType. initViews builds the SpringView header and footer, creates the
 * presenter and starts the first load, and the presenter reports back through showCommodity or
 * showError. updateList keeps currentPage, hasMore, dataList and pageList in step: dataList
 * accumulates every loaded item, and pageList holds only the latest page. The two SpringView
 * listener methods read currentPage and hasMore to decide whether to reload page one or fetch the
 * next page, and tapping an item opens it by its position in dataList.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.adapter.CouponAdapter;
import com.zalletix.projects.ui.adapter.GridItemListener;
import com.zalletix.projects.ui.callback.CommodityView;
import com.zalletix.projects.ui.presenter.CommodityListPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements CommodityView {

    @BindView(R.id.springview_home)
    SpringView mSpringView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.radioButton_back)
    ImageButton backButton;
    @BindView(R.id.imbtn_switch)
    ImageButton imbtn_switch;

    /**
     * Created in initViews; every first load, reload, next-page load and retry goes through it.
     */
    private CommodityListPresenter presenter;
    private Handler handler = new Handler();
    /**
     * Last page number taken from a response; 0 means nothing is loaded yet or a reload was just
     * requested, and getNextPage then returns 1.
     */
    private int currentPage;
    /**
     * Becomes false when a response arrives while currentPage already equals totalPages; the
     * next-page listener then stops fetching.
     */
    private boolean hasMore;

    private CouponAdapter adapter;
    /**
     * Every loaded item in load order; the adapter is built over this list and item clicks index
     * into it.
     */
    private List<CommodityModel.GoodsItem> dataList = new ArrayList<>();
    /**
     * Only the items from the most recent response, used to tell the adapter how many were
     * appended.
     */
    private List<CommodityModel.GoodsItem> pageList = new ArrayList<>();
    private Bundle arguments;

    private RefreshHeaderView headerView;
    private g footerView;

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initViews() {
        // Creates footerView, which updateList calls, before any load is started.
        initSpringView();
        presenter = new CommodityListPresenter(this);
        presenter.loadCommodities(true);
        imbtn_switch.setVisibility(View.INVISIBLE);
        imbtn_switch.setBackgroundResource(R.drawable.btn_switch_grid);
        titleBar.setVisibility(View.GONE);
        adapter = new CouponAdapter(getActivity(), dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridItemListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes dataList, which holds every loaded item in load order.
                GoodsNavigator.openGoodsFromCouponList(getActivity(), dataList, position);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }

        });
        // 为RecyclerView添加返回顶部功能
        ScrollToTopHelper.bindScrollToTop(mRecyclerView, backButton, 10);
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
        setLoadResult(LoadingPage.LoadResult.success);
        updateList(model, isFirst);
    }

    @Override
    public void showError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                // Back to 0 so getNextPage returns 1 and the retry fetches page one.
                currentPage = 0;
                presenter.loadCommodities(true);
            }
        });
    }


    @Override
    public String getZbType() {
        arguments = getArguments();
        // Expects arguments carrying "zbTypeId", as CouponFragmentManage sets them; with no
        // arguments Bundle at all this throws NullPointerException.
        return arguments.getString("zbTypeId");
    }

    @Override
    public int getNextPage() {
        // The page after currentPage: 1 after a reset, otherwise one past the last page received.
        return currentPage + 1;
    }

    // 更新List
    private void updateList(CommodityModel model, boolean isFirst) {
        // A null goodsList calls footerView.a(true) and mSpringView.a() without touching the
        // lists, currentPage or hasMore.
        if (model.goodsList != null) {
            // Compared before currentPage is advanced: with totalPages 3, a response arriving
            // while currentPage is already 3 ends paging and its items are not added; a first load
            // reporting totalPages 0 also lands here.
            if (currentPage == model.totalPages) {
                hasMore = false;
                footerView.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                // Taken from the response, so after a page-2 response getNextPage returns 3.
                currentPage = model.curPage;
                if (isFirst) {
                    footerView.a(false);
                    // Clears whenever dataList holds items. A first load into empty lists skips
                    // this.
                    if (adapter != null && !dataList.isEmpty()) {
                        dataList.clear();
                        pageList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    pageList.addAll(model.goodsList);
                } else {
                    // Drops the previous page so pageList holds only this response.
                    if ((pageList != null) && pageList.size() > 0) {
                        pageList.clear();
                    }
                    pageList.addAll(model.goodsList);
                }
                // Example: dataList holds 20 items and a 10-item page arrives; pageList becomes
                // those 10, dataList grows to 30 and insertItems gets dataList with a count of 10.
                dataList.addAll(pageList);
                adapter.insertItems(dataList, pageList.size());
                mSpringView.a();
            }
        } else {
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
                // Unless the network is unavailable, which only calls mSpringView.a(), this resets
                // paging and reloads page one.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    mSpringView.a();
                    return;
                }
                currentPage = 0;
                presenter.loadCommodities(true);
            }

            @Override
            public void b() {
                // No fetch when nothing has been loaded yet (currentPage 0, including right after
                // a reset) or the last page has been reached; only mSpringView.a() is called then.
                if (currentPage <= 0 || hasMore == false) {
                    mSpringView.a();
                    return;
                }
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    mSpringView.a();
                    return;
                }
                presenter.loadCommodities(false);
            }
        });
    }

}
