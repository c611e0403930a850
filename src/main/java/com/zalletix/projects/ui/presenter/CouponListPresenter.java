package com.zalletix.projects.ui.presenter;

import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.contract.CouponLoader;
import com.zalletix.projects.ui.contract.impl.CouponLoaderImpl;
import com.zalletix.projects.ui.callback.CouponView;

public class CouponListPresenter {

    private CouponView view;
    private CouponLoader repository;

    public CouponListPresenter(CouponView view) {
        this.view = view;
        repository = new CouponLoaderImpl();
    }

    /**
     * The class code is read from the view at request time. Success passes the whole model; failure
     * only calls showError.
     */
    public void loadCoupons() {
        repository.loadCoupons(view.getClassCode(), new CouponLoader.CouponCallback() {
            @Override
            public void onSuccess(CouponModel data) {
                view.showCoupon(data);
            }

            @Override
            public void onFailure() {
                view.showError();
            }
        });
    }
}
