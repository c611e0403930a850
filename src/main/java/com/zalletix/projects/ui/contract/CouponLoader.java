/*
 * Contract for loading a CouponModel for one class code, answered with the model or a failure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CouponModel;

public interface CouponLoader {
    void loadCoupons(int classCode, CouponCallback callback);

    interface CouponCallback {
        void onSuccess(CouponModel couponModel);
        void onFailure();
    }
}
