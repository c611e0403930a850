/*
 * Runs a goods search through SearchLoaderImpl for a MySearchCommodityFragment. A loading state is
 * shown first unless pageIndex is 3. On success the shared MyApplication.dialog is dismissed, if
 * one exists, before the results go to showSearch.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.application.MyApplication;
import com.zalletix.projects.callback.SearchCallback;
import com.zalletix.projects.model.MySearchModel;
import com.zalletix.projects.ui.fragment.MySearchCommodityFragment;
import com.zalletix.projects.ui.contract.SearchLoader;
import com.zalletix.projects.ui.contract.impl.SearchLoaderImpl;

import java.util.Map;

public class SearchPresenter {

    private MySearchCommodityFragment view;
    private SearchLoader repository;

    public SearchPresenter(MySearchCommodityFragment searchCommodityFragment) {
        view = searchCommodityFragment;
        repository = new SearchLoaderImpl();
    }

    public void search(String url, String method, Map<String, String> map, final int pageIndex) {
        // With pageIndex 3 the loading state is not shown, but on success the app-wide dialog is
        // still dismissed if one exists.
        if (pageIndex != 3) {
            view.showLoading();
        }
        repository.searchGoods(url, method, map, new SearchCallback() {
            @Override
            public void onSuccess(MySearchModel data) {
                // The dialog is a static field on the application and may not be set, so it is
                // checked for null before dismissing.
                if (null != MyApplication.dialog) {
                    MyApplication.dialog.dismiss();
                }
                view.showSearch(data);
            }

            @Override
            public void onFailure(Object data) {
                // Failure passes the raw data object to showFailure.
                view.showFailure(data);
            }
        });

    }
}
