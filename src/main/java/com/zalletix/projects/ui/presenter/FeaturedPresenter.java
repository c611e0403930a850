/*
 * Loads goods pages through PostageRepository for a CommodityCountView by calling
 * loadCommodityByIds. The repository is built once and reused, and each loadFeatured call sends
 * exactly one request.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityPageLoader;
import com.zalletix.projects.ui.contract.impl.PostageRepository;
import com.zalletix.projects.ui.callback.CommodityCountView;

public class FeaturedPresenter {

    private CommodityCountView view;
    private CommodityPageLoader repository;
    /**
     * Read by the callback when the result arrives, not when the request is made. A second call
     * before that point changes the value the first result is reported with.
     */
    private boolean isNew;

    public FeaturedPresenter(CommodityCountView view) {
        this.view = view;
        repository = new PostageRepository();
    }

    public void loadFeatured(boolean isNew) {
        this.isNew = isNew;
        // Type and page come from the view. The stored isNew is returned with the result, and
        // failure calls showError.
        repository.loadCommodityByIds(this.isNew, view.getType(), view.getNextPage(), new CommodityPageLoader.CommodityIdsCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.showCommodity(data, FeaturedPresenter.this.isNew);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

}
