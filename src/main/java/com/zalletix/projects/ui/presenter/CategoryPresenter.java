/*
 * Requests the detail of one category from ClassifyRepository for a ClassifyDetailView and reports
 * back through showDetail or showError. Apart from the view and the repository it keeps no state,
 * so repeated loadCategories calls are independent of each other.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.contract.ClassifyCommodityLoader;
import com.zalletix.projects.ui.contract.impl.ClassifyRepository;
import com.zalletix.projects.ui.callback.ClassifyDetailView;

import java.util.List;

public class CategoryPresenter {

    private ClassifyDetailView view;
    /**
     * Created once in the constructor and reused for every request.
     */
    private ClassifyCommodityLoader repository;


    public CategoryPresenter(ClassifyDetailView view) {
        this.view = view;
        repository = new ClassifyRepository();
    }

    public void loadCategories() {

        // The category id comes from the view. Success hands over both the root category and its
        // item list.
        repository.loadClassifyCommodity(view.getCateId(), new ClassifyCommodityLoader.ClassifyCommodityCallback() {


            @Override
            public void onSuccess(ClassifyModel rootCategory, List<ClassifyModel.CategoryItem> data) {
                view.showDetail(rootCategory, data);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }
}
