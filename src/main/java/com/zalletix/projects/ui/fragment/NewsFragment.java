/*
 * Shows goods in a two-column grid, loaded page by page through HotCommodityPresenter, with the
 * SpringView callbacks asking for a reload or for the next page. The presenter answers through
 * showCommodity or showError and reads getParams and getNextPage from this view. The items list
 * holds every loaded item and backs both the adapter and click navigation, while pageItems holds
 * only the newest page. The page field keeps the last curPage received, and together with hasMore
 * it decides whether the footer callback sends a request.
 */
package com.zalletix.projects.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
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
import com.zalletix.projects.ui.callback.CommodityInfoView;
import com.zalletix.projects.ui.presenter.HotCommodityPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment implements CommodityInfoView {

    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.springview_home)
    SpringView mSpringView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecylcerView;
    private RefreshHeaderView header;
    private g footer;

    private List<CommodityModel.GoodsItem> items = new ArrayList<>();
    private List<CommodityModel.GoodsItem> pageItems = new ArrayList<>();
    private HotCommodityPresenter presenter;
    private boolean hasMore;
    private int page;
    private Handler handler = new Handler();
    private CommodityAdapter2 adapter;
    /**
     * Positions of every '&' in the pageUrl argument, appended by getParams.
     */
    private List<Integer> ampersandIndices = new ArrayList<>();

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initViews() {
        initSpringView();
        presenter = new HotCommodityPresenter(this);
        presenter.loadHotCommodities(true);
        //隐藏头部
        titleBar.setVisibility(View.GONE);
        ScrollToTopHelper.bindScrollToTop(mRecylcerView, radioButton_back, 10);
        adapter = new CommodityAdapter2(getActivity());

        mRecylcerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecylcerView.setAdapter(adapter);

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
    public void showCommodity(CommodityModel model, boolean isRefresh) {
        setLoadResult(LoadingPage.LoadResult.success);
        if (model.goodsList != null) {
            // Page still holds the previous reply's curPage here. With totalPages 3, the reply for
            // page 3 sets page to 3 and leaves hasMore true. The footer then asks for page 4, and
            // on that reply 3 equals 3, so hasMore turns false and nothing is added.
            if (page == model.totalPages) {
                hasMore = false;
                footer.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                page = model.curPage;
                if (isRefresh) {
                    //下拉刷新时，已有数据则先清空
                    if (adapter != null && !items.isEmpty()) {
                        items.clear();
                        pageItems.clear();
                    }
                    pageItems.addAll(model.goodsList);
                } else {
                    //上拉加载时，pageItems只保存本页数据
                    if (!pageItems.isEmpty()) {
                        pageItems.clear();
                    }
                    pageItems.addAll(model.goodsList);
                }
                // Items gets the new page after any clear above, so a refresh leaves just the
                // first page and a load-more grows it by one page.
                items.addAll(pageItems);
                adapter.setCommoditiesFromPosition(items, pageItems.size());
                mSpringView.a();
            }
        } else {
            // With a null goodsList the footer and spring view get the same calls as on the last
            // page, but hasMore keeps its old value.
            footer.a(true);
            mSpringView.a();
        }
    }

    @Override
    public void showError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                // Resetting page to 0 makes the retried refresh ask for page 1.
                page = 0;
                presenter.loadHotCommodities(true);
            }
        });
    }

    @Override
    public HashMap<String, Object> getParams() {
        String pageUrl = getArguments().getString("pageUrl");
        char[] chars = pageUrl.toCharArray();
        // Positions are appended to the field list, which this method does not clear, so a later
        // call adds its entries after those of the first call.
        for (int i = 0; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals("&")) {
                ampersandIndices.add(i);
            }
        }
        // 取第三个和第四个'&'之间的 key=value 作为请求参数
        String idNameValue = pageUrl.substring(ampersandIndices.get(2) + 1, ampersandIndices.get(3));
        // For "a&b&c&id=5&d" the '&' positions are 1, 3, 5 and 10, so the substring is "id=5" and
        // the map gets "id" mapped to the String "5". With fewer than four '&' the get call
        // throws, and a pair without '=' throws at index 1.
        String[] idNameValues = idNameValue.split("=");
        HashMap<String, Object> params = new HashMap<>();
        params.put(idNameValues[0], idNameValues[1]);
        return params;
    }

    @Override
    public int getNextPage() {
        // Page is set to 0 before each refresh, so a refresh asks for page 1 and each later
        // request asks for the last curPage plus 1.
        return page + 1;
    }


    private void initSpringView() {
        if (footer != null) {
            footer = null;
        }
        if (header != null) {
            header = null;
        }
        header = new RefreshHeaderView(getActivity());
        footer = new g(getActivity());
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
                    presenter.loadHotCommodities(true);
                } else {
                    mSpringView.a();
                }
            }

            @Override
            public void b() {
                // Page > 0 blocks requests until a reply has set curPage, and hasMore blocks them
                // once the last page has been seen.
                if (page > 0 && hasMore && AppUtils.isNetworkAvailable(getActivity())) {
                    presenter.loadHotCommodities(false);
                } else {
                    mSpringView.a();
                }
            }
        });
    }
}
