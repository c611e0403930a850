/*
 * Loads the hot search keywords through HotSearchLoaderImpl and passes the list of strings to
 * KeywordListView.showKeywords.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.ui.contract.HotSearchLoader;
import com.zalletix.projects.ui.contract.impl.HotSearchLoaderImpl;
import com.zalletix.projects.ui.callback.KeywordListView;

import java.util.List;

public class TagPresenter {

    private KeywordListView view;
    private HotSearchLoader repository;

    public TagPresenter(KeywordListView view) {
        this.view = view;
        repository = new HotSearchLoaderImpl();
    }

    public void loadTags() {
        repository.loadHotSearch(new HotSearchLoader.HotSearchCallback() {

            @Override
            public void onSuccess(List<String> data) {
                view.showKeywords(data);
            }

            // On failure nothing is shown or reset, so the view keeps whatever keywords it already
            // had.
            @Override
            public void onFailure() {

            }
        });
    }
}
