package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityListLoader;
import com.zalletix.projects.ui.contract.impl.CommodityListLoaderImpl;
import com.zalletix.projects.ui.callback.CommodityExtendedView;

public class CommodityBrowsePresenter {

    private CommodityExtendedView view;
    private CommodityListLoader repository;
    /**
     * Shared by both loads; whichever was called last sets the flag the callbacks pass on.
     */
    private boolean isNew;

    public CommodityBrowsePresenter(CommodityExtendedView view) {
        this.view = view;
        repository = new CommodityListLoaderImpl();
    }

    public void loadCommoditiesNew(boolean isNew) {
        this.isNew = isNew;
        // Category listing from the view's params and page; the result goes to showCommodity.
        repository.loadCategoryList(this.isNew, view.getParams(), view.getNextPage(), new CommodityListLoader.CategoryListCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.showCommodity(data, CommodityBrowsePresenter.this.isNew);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

    public void loadCommoditiesHot(boolean isNew) {
        this.isNew = isNew;
        // Uses item id, push filters and page from the view. Success calls updateCommodity;
        // failure clears the view's items instead of showing an error.
        repository.loadJpushList(this.isNew, view.getItemId(), view.getPushFilters(), view.getNextPage(), new CommodityListLoader.JpushListCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.updateCommodity(data, CommodityBrowsePresenter.this.isNew);
            }

            @Override
            public void onFailure() {
                view.showPushError();
            }
        });
    }
}
