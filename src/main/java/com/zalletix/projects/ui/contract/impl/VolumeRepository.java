/*
 * Loads category goods ranked by sales volume, highest first, through getCategory and reports the
 * CommodityModel or a failure to the callback. The sort keys are written into the caller's own map
 * before it is sent.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.SortedCommodityLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

/**
 * 按销量降序数据请求实现
 */
public class VolumeRepository implements SortedCommodityLoader {

    @Override
    public void loadSortedCommodity(boolean isGotoTop, HashMap<String, Object> mParams, int mPageCount, final SortedCommodityCallback callback) {
        // sort=volume and order=desc are set either way, and p = mPageCount is added only when not
        // jumping to the top. Existing entries with these keys are overwritten.
        if (isGotoTop) {
            mParams.put("sort", "volume");
            mParams.put("order", "desc");
        } else {
            mParams.put("sort", "volume");
            mParams.put("order", "desc");
            mParams.put("p", mPageCount);
        }
        Call<CommodityModel> call = ApiClient.getApi().getCategory(mParams);
        call.enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> request, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                CommodityModel commodityModel = response.body();
                callback.onSuccess(commodityModel);
            }

            @Override
            public void onFailure(Call<CommodityModel> request, Throwable throwable) {
                // Reached on network errors or when the body cannot be converted.
                callback.onFailure();
            }
        });

    }
}
