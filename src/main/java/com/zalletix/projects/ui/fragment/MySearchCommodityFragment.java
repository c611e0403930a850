/*
 * Shows one page of search results for a keyword: onCreateView sends q and p to getSearchGoods
 * through a SearchPresenter given this fragment, and the public methods below update the screen
 * for loading, a result or a failure. showSearch builds a fresh adapter for each result and opens
 * a tapped goods row through AppUtils.openShoppingLink.
 */
package com.zalletix.projects.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.MySearchModel;
import com.zalletix.projects.net.ApiUrls;
import com.zalletix.projects.ui.adapter.SearchResultAdapter;
import com.zalletix.projects.ui.presenter.SearchPresenter;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果列表：按关键词q和页码p请求getSearchGoods
 */
public class MySearchCommodityFragment extends Fragment {

    /**
     * keyword, page and pageIndex are set only by the three-argument constructor; the empty
     * constructor leaves them null.
     */
    private String keyword;
    private String page;
    private String pageIndex;
    private RecyclerView recyclerView;
    private ProgressBar loadingView;

    public MySearchCommodityFragment() {
    }

    @SuppressLint("ValidFragment")
    public MySearchCommodityFragment(String keyword, String page, String pageIndex) {
        this.keyword = keyword;
        this.page = page;
        this.pageIndex = pageIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_commodity, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_search_result);
        loadingView = (ProgressBar) view.findViewById(R.id.pb_search_loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Map<String, String> params = new HashMap<>();
        params.put("q", keyword);
        params.put("p", page);
        // pageIndex goes through Integer.parseInt, so it must be a decimal integer string; the
        // base comes from ApiUrls.base, so the api.base.url property overrides it.
        new SearchPresenter(this).search(ApiUrls.base("http://api.example/"), "getSearchGoods", params, Integer.parseInt(pageIndex));
        return view;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showSearch(MySearchModel model) {
        loadingView.setVisibility(View.GONE);
        final List<MySearchModel.SearchItem> items = model.goodsList;
        // A new adapter replaces any earlier one each time a result arrives, rather than adding to
        // it.
        SearchResultAdapter adapter = new SearchResultAdapter(getActivity(), items);
        // A goods row's position is its index in items; the footer's, items.size(), opens nothing.
        adapter.setItemClickListener(new SearchResultAdapter.SearchItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < items.size()) {
                    MySearchModel.SearchItem item = items.get(position);
                    // Passes the row's title, couponClickUrl and itemUrl in that order.
                    AppUtils.openShoppingLink(getActivity(), item.title, item.couponClickUrl, item.itemUrl);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void showFailure(Object data) {
        loadingView.setVisibility(View.GONE);
        // The failure data is not shown; the user sees only the fixed toast.
        ToastUtil.show("网络通信失败");
    }
}
