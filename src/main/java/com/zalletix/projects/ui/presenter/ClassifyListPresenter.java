/*
 * Loads the category list through ClassifyLoaderImpl and hands the list of CateListItem entries to
 * ClassifyView.showClassifies, or calls showError on failure. Only the view and the repository are
 * stored, so each loadClassifyList call is independent.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.contract.ClassifyLoader;
import com.zalletix.projects.ui.contract.impl.ClassifyLoaderImpl;
import com.zalletix.projects.ui.callback.ClassifyView;

import java.util.List;

public class ClassifyListPresenter {

    private ClassifyView view;
    private ClassifyLoader repository;

    public ClassifyListPresenter(ClassifyView view) {
        this.view = view;
        repository = new ClassifyLoaderImpl();
    }

    public void loadClassifyList() {
        repository.loadClassify(new ClassifyLoader.ClassifyLoadCallback() {

            @Override
            public void onSuccess(List<ClassifyModel.CateListItem> data) {
                view.showClassifies(data);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }
}
