/*
 * Loads filtered goods pages through SortPriceAscRepository for a CommodityListView. Each
 * loadNewArrivals call records its flag and sends one request; the result goes to showCommodity.
 * The repository instance lives as long as the presenter.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.FilteredCommodityLoader;
import com.zalletix.projects.ui.contract.impl.SortPriceAscRepository;
import com.zalletix.projects.ui.callback.CommodityListView;

public class NewArrivalPresenter {

    private CommodityListView view;
    private FilteredCommodityLoader repository;
    /**
     * Because the callback reads this field instead of a captured copy, overlapping calls all
     * report the last value set.
     */
    private boolean isNew;

    public NewArrivalPresenter(CommodityListView view) {
        this.view = view;
        repository = new SortPriceAscRepository();
    }

    public void loadNewArrivals(boolean isNew) {
        this.isNew = isNew;
        // Params and page come from the view at call time. The stored isNew goes back with the
        // result, and failure calls showError.
        repository.loadFilteredCommodity(this.isNew, view.getParams(), view.getNextPage(),
                new FilteredCommodityLoader.FilteredCommodityCallback() {
                    @Override
                    public void onSuccess(CommodityModel data) {
                        view.showCommodity(data, NewArrivalPresenter.this.isNew);
                    }

                    @Override
                    public void onFailure() {
                        view.showError();
                    }
                });
    }

}
