/*
 * Drives a CommodityRotateView with three requests over one CommodityDataLoaderImpl. loadRotate
 * fetches header banner data, loadRotateCommodities fetches a goods page for the view's category,
 * and loadPagedCommodities fetches a page chosen by a code and the view's item id. The first two
 * share the CommodityDataCallback type, and each fills only one of its success branches. Results
 * go to showRotate, showCommodity and updateCommodity, and every failure calls showError.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.contract.CommodityDataLoader;
import com.zalletix.projects.ui.contract.impl.CommodityDataLoaderImpl;
import com.zalletix.projects.ui.callback.CommodityRotateView;

public class RotatePresenter {


    private CommodityRotateView view;
    private CommodityDataLoader repository;
    /**
     * isNew belongs to list loads and isPagedNew to paged loads. Each is read when its result
     * arrives.
     */
    private boolean isNew;
    private boolean isPagedNew;

    public RotatePresenter(CommodityRotateView view) {
        this.view = view;
        repository = new CommodityDataLoaderImpl();
    }

    public void loadRotateCommodities(boolean isNew) {
        this.isNew = isNew;
        // The category id and next page are read from the view when the request starts.
        repository.loadCommodityData(this.isNew, view.getCateId(), view.getNextPage(), new CommodityDataLoader.CommodityDataCallback() {
            @Override
            public void onHeaderSuccess(RotateModel rotateModel) {

            }

            @Override
            public void onSuccess(CommodityModel data) {
                view.showCommodity(data, RotatePresenter.this.isNew);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

    public void loadRotate() {
        // Only onHeaderSuccess acts here; onSuccess is left empty because this request is for
        // header data.
        repository.loadCommodityHeader(new CommodityDataLoader.CommodityDataCallback() {
            @Override
            public void onHeaderSuccess(RotateModel data) {
                view.showRotate(data);
            }

            @Override
            public void onSuccess(CommodityModel data) {
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

    /**
     * Unlike the other loads, the page is supplied by the caller instead of being read from the
     * view.
     */
    public void loadPagedCommodities(int code, int page, boolean isPagedNew) {
        this.isPagedNew = isPagedNew;
        // code and page pass straight through; the item id is read from the view at request time.
        repository.loadCommodityPage(code, isPagedNew, view.getItemId(), page, new CommodityDataLoader.CommodityPageCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.updateCommodity(data, RotatePresenter.this.isPagedNew);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

}
