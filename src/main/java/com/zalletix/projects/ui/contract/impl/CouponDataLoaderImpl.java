package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CouponDataLoader;
import com.zalletix.projects.util.ApiClient;

/**
 * Loads coupon goods for act, with no paging.
 */
public class CouponDataLoaderImpl implements CouponDataLoader {
    @Override
    public void loadCouponData(String act, CouponDataCallback callback) {
        ApiClient.getApi().getCouponData(act).enqueue(new Callback<CommodityModel>() {

            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                CommodityModel commodityData = response.body();
                // The body is passed through as is and is null for HTTP error statuses.
                callback.onSuccess(commodityData);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                // The throwable is not passed on.
                callback.onFailure();
            }
        });

    }
}
