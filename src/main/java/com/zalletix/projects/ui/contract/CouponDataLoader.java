/*
 * Contract for loading goods data for one act string, without paging, answered with a model or a
 * failure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

public interface CouponDataLoader {
    void loadCouponData(String act, CouponDataCallback callback);

    interface CouponDataCallback {
        void onSuccess(CommodityModel commodityModel);
        void onFailure();
    }
}
