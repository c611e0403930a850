/*
 * Loads goods pages through CommodityZhiBoLoaderImpl for a CommodityView and passes each result to
 * showCommodity, or calls showError. The flag given to loadCommodities is kept in a field so the
 * callback can return it with the data.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityZhiBoLoader;
import com.zalletix.projects.ui.contract.impl.CommodityZhiBoLoaderImpl;
import com.zalletix.projects.ui.callback.CommodityView;

public class CommodityListPresenter {

    private CommodityView view;
    private CommodityZhiBoLoader repository;
    /**
     * Overwritten on each call, so when requests overlap, every callback reports the most recent
     * value.
     */
    private boolean isNew;

    public CommodityListPresenter(CommodityView view) {
        this.view = view;
        repository = new CommodityZhiBoLoaderImpl();
    }

    public void loadCommodities(boolean isNew) {
        this.isNew = isNew;
        // Type and page are read from the view when the request starts.
        repository.loadZhiBoGoods(this.isNew, view.getZbType(), view.getNextPage(), new CommodityZhiBoLoader.ZhiBoGoodsCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.showCommodity(data, CommodityListPresenter.this.isNew);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }
}
