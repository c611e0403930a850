/*
 * Sends act straight to getCouponData, with no parameter map and no paging, and hands the
 * CommodityModel body or a failure to the callback.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CouponDataLoader;
import com.zalletix.projects.util.ApiClient;

public class CouponDataLoaderImpl implements CouponDataLoader {
    @Override
    public void loadCouponData(String act, CouponDataCallback callback) {
        ApiClient.getApi().getCouponData(act).enqueue(new Callback<CommodityModel>() {

            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                CommodityModel commodityData = response.body();
                callback.onSuccess(commodityData);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                // Failures carry no detail: the callback gets the same onFailure for a failed call
                // as for an empty body.
                callback.onFailure();
            }
        });

    }
}
