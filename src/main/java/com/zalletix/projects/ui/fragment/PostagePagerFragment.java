/*
 * One tab page of PostageFragment, which loads goods of the type given by the "mType" argument
 * through FeaturedPresenter into a two-column grid, page by page. The presenter reads getType and
 * getNextPage and answers through showCommodity or showError. The presenter is created only in
 * loadData, so the SpringView callbacks set up in initViews and the retry listener rely on
 * loadData having run. Items backs the adapter and item clicks, pageItems holds only the newest
 * page, and page with hasMore decides whether the footer callback sends a request.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Handler;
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
import com.zalletix.projects.ui.adapter.CommodityAdapter2;
import com.zalletix.projects.ui.callback.CommodityCountView;
import com.zalletix.projects.ui.presenter.FeaturedPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.RecyclerViewManager;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.List;

public class PostagePagerFragment extends BaseFragment implements CommodityCountView {

    @BindView(R.id.radioButton_back)
    ImageButton backButton;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.springview_home)
    SpringView mSpringView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private RefreshHeaderView header;
    private g footer;

    private FeaturedPresenter presenter;
    private Handler handler = new Handler();
    private CommodityAdapter2 adapter;
    private List<CommodityModel.GoodsItem> items = new ArrayList<>();
    private List<CommodityModel.GoodsItem> pageItems = new ArrayList<>();
    private int page;
    private boolean hasMore;
    private boolean isRefreshing;
    private boolean initialized;


    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initViews() {
        initSpringView();
        //隐藏头部
        titleBar.setVisibility(View.GONE);
        ScrollToTopHelper.bindScrollToTop(mRecyclerView, backButton, 10);

        adapter = new CommodityAdapter2(getActivity());
        RecyclerViewManager.getInstance()
                .setRecyclerView(mRecyclerView)
                .setFixedSize(true)
                .setGridLayout(getActivity(), 2)
                .apply()
                .setAdapter(adapter)
                .refresh();

        adapter.setItemClickListener(new CommodityAdapter2.CommodityClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items is indexed by the clicked position, so adapter positions must match its
                // order.
                GoodsNavigator.openGoodsFromList(getActivity(), items, position);
            }
        });
    }

    @Override
    public void loadData() {
        presenter = new FeaturedPresenter(this);
        // The first request uses refresh mode while page is still 0, so getNextPage gives 1.
        presenter.loadFeatured(true);

        LogUtils.error("页面不可见时创建页面,并请求数据", "页面不可见时创建页面,并请求数据");

    }


    @Override
    public void onVisible() {
        LogUtils.error("onResume", "onResume ---> onUserVisible");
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
    public void showCommodity(CommodityModel model, boolean isRefresh) {
        this.setLoadResult(LoadingPage.LoadResult.success);
        if (model.goodsList != null) {
            // Page still holds the previous reply's curPage here. With totalPages 2, the reply for
            // page 2 sets page to 2 and leaves hasMore true. The footer then asks for page 3, and
            // on that reply 2 equals 2, so hasMore becomes false and nothing is added.
            if (page == model.totalPages) {
                hasMore = false;
                footer.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                page = model.curPage;
                if (isRefresh) {
                    //下拉刷新时，已有数据则先清空
                    footer.a(false);
                    if (adapter != null && !items.isEmpty()) {
                        items.clear();
                        pageItems.clear();
                        // The adapter shows the items list itself, so it is told that the list was cleared.
                        adapter.notifyDataSetChanged();
                    }
                    pageItems.addAll(model.goodsList);
                } else {
                    //上拉加载时，pageItems只保存本页数据
                    if (!pageItems.isEmpty()) {
                        pageItems.clear();
                    }
                    pageItems.addAll(model.goodsList);
                }
                // Appending goodsList adds the same items as pageItems, so items grows by one
                // page, or starts over from the first page after a refresh clear.
                items.addAll(model.goodsList);
                // The adapter gets the full list together with the size of the newest page.
                adapter.setCommoditiesFromPosition(items, pageItems.size());

                if (model.goodsList.isEmpty()) {
                    mSpringView.a();
                }
                mSpringView.a();
            }
        } else {
            // With a null goodsList the footer and spring view get the last-page calls, but
            // hasMore keeps its old value.
            footer.a(true);
            mSpringView.a();
        }
    }

    @Override
    public void showError() {
        this.setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                // Resetting page to 0 makes the retried refresh ask for page 1.
                page = 0;
                presenter.loadFeatured(true);
            }
        });
    }

    @Override
    public int getNextPage() {
        // After a reset to 0 this returns 1; otherwise it returns the page after the last curPage
        // received.
        return page + 1;
    }

    @Override
    public int getType() {
        //子视图获取参数用getArguments(),并非 activity中的getIntent()
        return getArguments().getInt("mType");
    }


    private void initSpringView() {
        if (footer != null) {
            footer = null;
        }
        if (header != null) {
            header = null;
        }
        // A new header and footer are built on each call and replace those already set on
        // mSpringView.
        header = new RefreshHeaderView(getActivity());
        footer = new g(getActivity());
        mSpringView.setHeader(header);
        mSpringView.setFooter(footer);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {
                // With no network, no request is made and only mSpringView.a() runs.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    page = 0;
                    presenter.loadFeatured(true);
                } else {
                    mSpringView.a();
                }
            }

            @Override
            public void b() {
                // Page > 0 blocks requests until a reply has set curPage, and hasMore blocks them
                // after the last page.
                if (page > 0 && hasMore && AppUtils.isNetworkAvailable(getActivity())) {
                    presenter.loadFeatured(false);
                } else {
                    mSpringView.a();
                }
            }
        });
    }
}
