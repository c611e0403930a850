/*
 * Shows a two-column grid of goods loaded page by page through ActivityPresenter, with this
 * fragment acting as the CommodityDataView whose getParams and getNextPage expose request values
 * and whose showCommodity and showError receive results. initViews wires the SpringView listener,
 * starts the first load in refresh mode and sets up the adapter. The listener either reloads from
 * page 1 or asks for the next page. showCommodity keeps currentPage, hasMore and two lists in
 * step: pageItems holds the latest page and allItems holds everything shown so far, which the
 * adapter displays and item clicks index into.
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
import com.zalletix.projects.ui.callback.CommodityDataView;
import com.zalletix.projects.ui.presenter.ActivityPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VolumeFragment extends BaseFragment implements CommodityDataView {

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecylcerView;
    @BindView(R.id.radioButton_back)
    ImageButton radioButton_back;
    @BindView(R.id.springview_home)
    SpringView mSpringView;
    private RefreshHeaderView header;
    private g footer;
    private ActivityPresenter presenter;
    /**
     * Everything shown so far, in display order. Positions from the adapter's click listener index
     * into this list.
     */
    private List<CommodityModel.GoodsItem> allItems = new ArrayList<>();
    private CommodityAdapter2 adapter;
    /**
     * hasMore is set only by showCommodity. currentPage is the last page number accepted from a
     * response, or 0 before any response or after a reset.
     */
    private boolean hasMore;
    private int currentPage;
    private List<CommodityModel.GoodsItem> pageItems = new ArrayList<>();

    private Handler handler = new Handler();
    /**
     * Offsets of '&' in pageUrl, collected by getParams. The list is a field, so every call
     * appends to it.
     */
    private List<Integer> ampersandPositions = new ArrayList<>();


    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initViews() {
        initSpringView();
        presenter = new ActivityPresenter(this);
        presenter.loadActivities(true);
        titleBar.setVisibility(View.GONE);
        ScrollToTopHelper.bindScrollToTop(mRecylcerView, radioButton_back, 10);
        adapter = new CommodityAdapter2(getActivity());
        // Two items per row.
        mRecylcerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecylcerView.setAdapter(adapter);
        adapter.setItemClickListener(new CommodityAdapter2.CommodityClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the whole allItems list and the tapped index. These line up because the
                // adapter is given this same list.
                GoodsNavigator.openGoodsFromList(getActivity(), allItems, position);
            }
        });

    }

    private void initSpringView() {
        if (footer != null) footer = null;
        if (header != null) header = null;
        header = new RefreshHeaderView(getActivity());
        footer = new g(getActivity());
        mSpringView.setHeader(header);
        mSpringView.setFooter(footer);
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {
                // Body of a(): with a network, it resets currentPage to 0 and loads in refresh
                // mode, so getNextPage returns 1. Without a network it only calls mSpringView.a().
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    currentPage = 0;
                    presenter.loadActivities(true);
                } else {
                    mSpringView.a();
                }
            }

            @Override
            public void b() {
                // Body of b(): it loads a further page only if at least one page has been
                // accepted, more remain and the network is up. Every other case just calls
                // mSpringView.a().
                if ((currentPage > 0) && (hasMore)) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        presenter.loadActivities(false);
                    } else {
                        mSpringView.a();
                    }
                } else {
                    mSpringView.a();
                }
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
    public HashMap<String, Object> getParams() {
        String pageUrl = getArguments().getString("pageUrl");
        // Example: for "u?a=1&b=2&c=3&k=v&d=4" the '&' offsets are 5, 9, 13 and 17, so the pair is
        // substring(14, 17) = "k=v" and the map is {k=v}. A missing "pageUrl" argument gives null
        // and fails at toCharArray. Fewer than four '&' makes get(3) throw
        // IndexOutOfBoundsException.
        char[] chars = pageUrl.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals("&")) {
                // Offsets from earlier calls stay at the front of the list, so indices 2 and 3
                // keep pointing at the first scan's offsets.
                ampersandPositions.add(i);
            }
        }
        // key=value pair between the third and fourth '&'
        String pair = pageUrl.substring(ampersandPositions.get(2) + 1, ampersandPositions.get(3));
        String[] split = pair.split("=");
        HashMap<String, Object> hashMap = new HashMap<>();
        // A pair without '=' makes split[1] throw ArrayIndexOutOfBoundsException. A value that
        // itself contains '=' keeps only the part before its next '=', for example "k=v=w" gives
        // v.
        hashMap.put(split[0], split[1]);
        return hashMap;
    }

    @Override
    public int getNextPage() {
        // The page number for the next request: 1 after a reset, or curPage + 1 after an accepted
        // response.
        return currentPage + 1;
    }

    @Override
    public void showCommodity(CommodityModel commodity, boolean refresh) {
        setLoadResult(LoadingPage.LoadResult.success);
        if (commodity.goodsList != null) {
            // Compares the page held before this response with totalPages. Example with totalPages
            // 2: the responses for pages 1 and 2 move currentPage from 0 to 1 to 2 and add their
            // items. A further load then finds 2 == 2, sets hasMore to false and adds nothing.
            if (currentPage == commodity.totalPages) {
                hasMore = false;
                footer.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                currentPage = commodity.curPage;
                if (refresh) {
                    footer.a(false);
                    // On refresh, the old lists are cleared whenever allItems holds some.
                    if (adapter != null && !allItems.isEmpty()) {
                        allItems.clear();
                        pageItems.clear();
                    }
                    pageItems.addAll(commodity.goodsList);//刷新时设商品总数等于返回的商品数
                } else {
                    // A non-refresh load replaces pageItems with only the new page, so the append
                    // below adds just that page to allItems.
                    if (!pageItems.isEmpty()) pageItems.clear();
                    pageItems.addAll(commodity.goodsList);
                }
                allItems.addAll(pageItems);
                // The adapter gets the full list along with the size of the latest page.
                adapter.setCommoditiesFromPosition(allItems, pageItems.size());
                mSpringView.a();
            }
        } else {
            // A null goodsList leaves both lists, currentPage and hasMore unchanged.
            footer.a(true);
            mSpringView.a();
        }
    }

    @Override
    public void showError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                // Retry always requests page 1 in refresh mode.
                currentPage = 0;
                presenter.loadActivities(true);
            }
        });
    }


}
