/*
 * Loads ordered goods pages through SortPriceDescRepository for a CommodityPageView. Each
 * loadRecommended call stores its flag and sends one request, and the callback gives back that
 * stored flag with the returned model.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.OrderedCommodityLoader;
import com.zalletix.projects.ui.contract.impl.SortPriceDescRepository;
import com.zalletix.projects.ui.callback.CommodityPageView;

public class RecommendPresenter {

    private CommodityPageView view;
    private OrderedCommodityLoader repository;
    /**
     * When calls overlap, this field holds the latest value, and any earlier result still pending
     * is reported with it.
     */
    private boolean isNew;

    public RecommendPresenter(CommodityPageView view) {
        this.view = view;
        repository = new SortPriceDescRepository();
    }

    public void loadRecommended(boolean isNew) {
        this.isNew = isNew;
        // Params and page are read from the view when called. The stored isNew is returned
        // with the model, and failure calls showError.
        repository
                .loadOrderedCommodity(this.isNew, view.getParams(), view.getNextPage(), new OrderedCommodityLoader.OrderedCommodityCallback() {
                    @Override
                    public void onSuccess(CommodityModel data) {

                        view.showCommodity(data, RecommendPresenter.this.isNew);
                    }

                    @Override
                    public void onFailure() {
                        view.showError();
                    }
                });
    }

}
