package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CouponModel;

/**
 * Coupon categories of one type.
 */
public interface CouponView {
    int getCount();

    void showCoupon(CouponModel couponModel);

    void showError();
}
