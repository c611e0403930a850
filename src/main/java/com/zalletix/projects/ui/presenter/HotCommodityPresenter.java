/*
 * Loads goods through CategoryLoaderImpl's loadNewsCategory for a CommodityInfoView. The only
 * entry is loadHotCommodities, which records its flag and starts one request; showError is called
 * when the request fails.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CategoryLoader;
import com.zalletix.projects.ui.contract.impl.CategoryLoaderImpl;
import com.zalletix.projects.ui.callback.CommodityInfoView;

public class HotCommodityPresenter {

    private CommodityInfoView view;
    private CategoryLoader repository;
    /**
     * Shared by all in-flight requests. When calls overlap, a callback reports the flag from the
     * latest call, not from its own.
     */
    private boolean isNew;

    public HotCommodityPresenter(CommodityInfoView view) {
        this.view = view;
        repository = new CategoryLoaderImpl();
    }

    public void loadHotCommodities(boolean isNew) {
        this.isNew = isNew;
        // Params and page are read from the view at call time. The callback passes the stored
        // isNew back with the model.
        repository.loadNewsCategory(this.isNew, view.getParams(), view.getNextPage(), new CategoryLoader.NewsCategoryCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.showCommodity(data, HotCommodityPresenter.this.isNew);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }
}
