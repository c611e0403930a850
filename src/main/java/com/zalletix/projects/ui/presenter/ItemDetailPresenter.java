/*
 * Loads goods details for one category through CouponDataLoaderImpl and hands the model to
 * CommodityDetailView.showCommodity. No flag or other state is kept, so each loadItemDetail call
 * stands alone.
 */
package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CouponDataLoader;
import com.zalletix.projects.ui.contract.impl.CouponDataLoaderImpl;
import com.zalletix.projects.ui.callback.CommodityDetailView;

public class ItemDetailPresenter {

    private CommodityDetailView view;
    /**
     * Built in the constructor and reused by every loadItemDetail call.
     */
    private CouponDataLoader repository;

    public ItemDetailPresenter(CommodityDetailView view) {
        this.view = view;
        repository = new CouponDataLoaderImpl();
    }

    public void loadItemDetail() {
        // Details are looked up by the view's category. Failure calls refresh on the view, not an
        // error display.
        repository.loadCouponData(view.getGoodsCategory(), new CouponDataLoader.CouponDataCallback() {
            @Override
            public void onSuccess(CommodityModel data) {
                view.showCommodity(data);
            }

            @Override
            public void onFailure() {
                view.refresh();
            }
        });
    }
}
