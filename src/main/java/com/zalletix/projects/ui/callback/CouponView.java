/*
 * The type is read as an int class code, and the result is a whole CouponModel.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CouponModel;

/**
 * Coupon categories of one type.
 */
public interface CouponView {
    int getClassCode();

    void showCoupon(CouponModel couponModel);

    void showError();
}
