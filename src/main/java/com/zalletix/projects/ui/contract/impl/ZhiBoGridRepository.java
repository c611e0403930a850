/*
 * Requests a page of goods for one zbtype value from getZhiBoGridViewGoodList and gives the parsed
 * CommodityModel to the callback. It calls onFailure when the body is missing or the call fails.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityStringLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

/**
 * 直播Grid界面数据请求实现
 */
public class ZhiBoGridRepository implements CommodityStringLoader {

    @Override
    public void loadCommodityByString(boolean isGotoTop, String type, final int loadPageCount, final CommodityStringCallback callback) {
        // A new map on each call, typed Object because zbtype is a String and p is an int.
        HashMap<String, Object> params = new HashMap<>();
        // Top loads send only zbtype, and others add p, so type "1" on page 2 sends {zbtype="1",
        // p=2}.
        if (isGotoTop) {
            params.put("zbtype", type);
        } else {
            params.put("zbtype", type);
            params.put("p", loadPageCount);
        }

        Call<CommodityModel> call = ApiClient.getApi().getZhiBoGridViewGoodList(params);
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
                callback.onFailure();
            }
        });

    }
}
