/*
 * Shows goods in a two-column grid, loaded page by page through a RecommendPresenter that receives
 * this fragment as its CommodityPageView. initViews sets up the SpringView first, then starts a
 * refresh load and connects the adapter. The SpringView listener starts refresh or load-more
 * requests, and showCommodity merges each result into the items list that both the adapter and the
 * click handler read. The page and hasMore fields carry paging state between showCommodity,
 * getNextPage and the listener, and getParams extracts one key=value pair from the pageUrl
 * argument.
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
import com.zalletix.projects.ui.callback.CommodityPageView;
import com.zalletix.projects.ui.presenter.RecommendPresenter;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.ScrollToTopHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriceDescFragment extends BaseFragment implements CommodityPageView {

    /**
     * PriceDescFragment_ViewBinding writes these fields directly, so they must stay non-private
     * and keep these names.
     */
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
    private CommodityAdapter2 adapter;
    /**
     * Holds every row shown, in grid order; both the adapter and the click handler index into it.
     */
    private List<CommodityModel.GoodsItem> items = new ArrayList<>();
    /**
     * Holds only the latest batch; its size tells the adapter how many trailing rows of items are
     * new.
     */
    private List<CommodityModel.GoodsItem> newItems = new ArrayList<>();
    private boolean hasMore;
    /**
     * Holds the last accepted curPage; 0 means nothing is loaded or a refresh is pending, and
     * load-more is refused while it is 0.
     */
    private int page;
    private RecommendPresenter presenter;

    private Handler handler = new Handler();
    /**
     * Gathers the indexes of '&' for getParams; entries from earlier calls are kept.
     */
    private List<Integer> ampersandPositions = new ArrayList<>();

    @Override
    public View createContentView() {
        return View.inflate(context, R.layout.page_commodity_list, null);
    }

    @Override
    public void initViews() {
        // Called before the first request so that footer and the listener are ready.
        initSpringView();
        presenter = new RecommendPresenter(this);
        presenter.loadRecommended(true);

        titleBar.setVisibility(View.GONE);
        // The hidden title bar's back button becomes the scroll-to-top control, with the value 10
        // passed to the helper.
        ScrollToTopHelper.bindScrollToTop(mRecylcerView, radioButton_back, 10);

        adapter = new CommodityAdapter2(getActivity());
        mRecylcerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecylcerView.setAdapter(adapter);

        adapter.setItemClickListener(new CommodityAdapter2.CommodityClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position i indexes items directly, so items must mirror the adapter's rows.
                GoodsNavigator.openGoodsFromList(getActivity(), items, i);
            }
        });
    }

    /**
     * These BaseFragment hooks are empty; requests start only in initViews, on retry and from the
     * SpringView listener.
     */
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
        // Marked as success before the null check, so a null list never shows the error page.
        setLoadResult(LoadingPage.LoadResult.success);
        if (model.goodsList != null) {
            // Checks the page stored before this response against totalPages. Example with
            // totalPages 2: the responses for pages 1 and 2 find page at 0 and 1 and are appended.
            // The next load-more asks for page 3, finds page equal to 2, drops the batch and
            // clears hasMore.
            if (page == model.totalPages) {
                hasMore = false;
                footer.a(true);
                mSpringView.a();
            } else {
                hasMore = true;
                // Recorded first, so getNextPage requests curPage + 1 on the next load-more.
                page = model.curPage;
                if (isRefresh) {
                    footer.a(false);
                    // Existing rows are cleared whenever items holds some, even after an empty
                    // batch.
                    if (adapter != null && !items.isEmpty()) {
                        items.clear();
                        newItems.clear();
                    }
                    newItems.addAll(model.goodsList);
                } else {
                    if (!newItems.isEmpty()) {
                        newItems.clear();
                    }
                    newItems.addAll(model.goodsList);
                }
                // The batch is appended to items, and the adapter gets the full list with the
                // new-row count.
                items.addAll(newItems);
                adapter.setCommoditiesFromPosition(items, newItems.size());
                mSpringView.a();
            }
        } else {
            // A null list leaves page, hasMore and the shown rows untouched.
            footer.a(true);
            mSpringView.a();
        }
    }

    @Override
    public void showError() {
        setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                // Retry behaves like a pull-down refresh: page returns to 0 so the request is for
                // page 1.
                page = 0;
                presenter.loadRecommended(true);
            }
        });
    }

    // Takes the key=value pair between the third and fourth '&' of the page URL
    @Override
    public HashMap<String, Object> getParams() {
        // pageUrl needs at least four '&', or get(3) throws. Example: for "x=1&y=2&z=3&k=v&m=0"
        // the '&' indexes are 3, 7, 11 and 15, so "k=v" becomes the entry k -> "v".
        String pageUrl = getArguments().getString("pageUrl");
        char[] chars = pageUrl.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals("&"))
                ampersandPositions.add(i);
        }
        String substring = pageUrl.substring(ampersandPositions.get(2) + 1, ampersandPositions.get(3));
        // A segment without '=' makes split[1] throw, and a value containing '=' is cut at that
        // sign.
        String[] split = substring.split("=");
        HashMap<String, Object> param = new HashMap<>();
        param.put(split[0], split[1]);
        return param;

    }

    @Override
    public int getNextPage() {
        // Returns 1 right after a refresh reset, and curPage + 1 after each accepted page.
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
        mSpringView.setHeader(header);
        mSpringView.setFooter(footer);
        mSpringView.setType(SpringView.Type.FOLLOW);
        // Callback a reloads from page 1 when the network is available, and callback b loads the
        // next page only when page > 0 and hasMore is true. Otherwise both call mSpringView.a()
        // without sending a request.
        mSpringView.setListener(new SpringView.b() {
            @Override
            public void a() {
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    // Reset before the request so that getNextPage yields 1 and the totalPages
                    // comparison starts from 0.
                    page = 0;
                    presenter.loadRecommended(true);
                } else {
                    mSpringView.a();
                }
            }

            @Override
            public void b() {
                if (page > 0 && hasMore) {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        presenter.loadRecommended(false);
                    } else {
                        mSpringView.a();
                    }
                } else {
                    mSpringView.a();
                }
            }
        });
    }
}
