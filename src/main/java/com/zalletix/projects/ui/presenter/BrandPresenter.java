/*
 * Fetches ranked goods pages through ZhiBoListRepository for a CommodityStatsView. Each loadBrands
 * call sends one request and reports the returned model to showCommodity together with the stored
 * flag.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.RankedCommodityLoader;
import com.zalletix.projects.ui.contract.impl.ZhiBoListRepository;
import com.zalletix.projects.ui.callback.CommodityStatsView;

public class BrandPresenter {

    private CommodityStatsView view;
    private RankedCommodityLoader repository;
    /**
     * A single field holds the flag for any request still in flight. When calls overlap, every
     * callback reads the value from the latest loadBrands call, not the value from its own call.
     */
    private boolean isNew;

    public BrandPresenter(CommodityStatsView view) {
        this.view = view;
        repository = new ZhiBoListRepository();
    }

    public void loadBrands(boolean isNew) {
        this.isNew = isNew;
        // Params and page come from the view. Success returns the stored isNew; failure calls
        // refresh instead of showError.
        repository.loadRankedCommodity(this.isNew, view.getRequestParams(), view.getNextPage(),
                new RankedCommodityLoader.RankedCommodityCallback() {
                    @Override
                    public void onSuccess(CommodityModel data) {
                        view.showCommodity(data, BrandPresenter.this.isNew);
                    }

                    @Override
                    public void onFailure() {
                        view.refresh();
                    }
                });
    }

}
