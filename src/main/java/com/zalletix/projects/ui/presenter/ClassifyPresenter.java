/*
 * Fetches the category list through ClassifyFetcherImpl for a ClassifyListReloadView. Success
 * passes the list to showClassifies. Failure calls the view's reload, whereas
 * ClassifyListPresenter calls showError for the same case.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.contract.ClassifyFetcher;
import com.zalletix.projects.ui.contract.impl.ClassifyFetcherImpl;
import com.zalletix.projects.ui.callback.ClassifyListReloadView;

import java.util.List;

public class ClassifyPresenter {

    private ClassifyListReloadView view;
    private ClassifyFetcher repository;

    public ClassifyPresenter(ClassifyListReloadView view) {
        this.view = view;
        repository = new ClassifyFetcherImpl();
    }

    public void loadClassify() {
        repository.fetchClassify(new ClassifyFetcher.ClassifyFetchCallback() {
            @Override
            public void onSuccess(List<ClassifyModel.CateListItem> data) {
                view.showClassifies(data);
            }

            @Override
            public void onFailure() {
                // What reload does, including whether it starts a new request, is up to the view.
                view.reload();
            }
        });
    }
}
