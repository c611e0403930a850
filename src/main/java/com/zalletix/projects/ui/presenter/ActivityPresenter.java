/*
 * Connects a CommodityDataView to a VolumeRepository. loadActivities requests one sorted goods
 * page and sends the result back to the view: showCommodity on success, showError on failure. The
 * flag is kept in a field so the callback can pass it back.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.SortedCommodityLoader;
import com.zalletix.projects.ui.contract.impl.VolumeRepository;
import com.zalletix.projects.ui.callback.CommodityDataView;

public class ActivityPresenter {

    private CommodityDataView view;
    private SortedCommodityLoader repository;
    /**
     * This is stored rather than captured per call. If loadActivities runs again before the first
     * callback arrives, the earlier result is reported with the newer value.
     */
    private boolean isNew;

    public ActivityPresenter(CommodityDataView view) {
        this.view = view;
        repository = new VolumeRepository();
    }

    public void loadActivities(boolean isNew) {
        this.isNew = isNew;
        // Params and page are read from the view at call time. The stored isNew is passed back
        // with the model.
        repository.loadSortedCommodity(this.isNew, view.getParams(), view.getNextPage(), new SortedCommodityLoader.SortedCommodityCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.showCommodity(data, ActivityPresenter.this.isNew);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }

}
