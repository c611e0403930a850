/*
 * Runs two product queries against the API, each delivered asynchronously to a
 * CommodityBundleCallback. loadCommodityString searches by name with an optional page number and
 * passes both the CommodityModel and its goodsList to onSuccess. loadCommodityBundle takes no
 * input and passes just the goodsList to onListSuccess. In both, a missing body or a failed call
 * goes to onFailure.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityBundleLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索界面数据请求实现
 */
public class SearchRepository implements CommodityBundleLoader {

    @Override
    public void loadCommodityString(boolean isGotoTop, String goodName, final int loadPageCount, final CommodityBundleCallback callback) {
        // Values are typed Object because the keyword is a String and the page is an int.
        HashMap<String, Object> params = new HashMap<>();

        // Going to the top sends only the keyword k. Otherwise p = loadPageCount is added, for
        // example {k="phone", p=2}.
        if (isGotoTop) {
            params.put("k", goodName);
        } else {
            params.put("k", goodName);
            params.put("p", loadPageCount);
        }
        Call<CommodityModel> call = ApiClient.getApi().getSearchName(params);
        call.enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> request, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                CommodityModel commodityModel = response.body();
                // Prints the body's toString to standard output before the body is passed on.
                System.out.println(response.body());
                List<CommodityModel.GoodsItem> goodsList = response.body().goodsList;
                callback.onSuccess(commodityModel, goodsList);
            }

            @Override
            public void onFailure(Call<CommodityModel> request, Throwable throwable) {
                callback.onFailure();
            }
        });

    }

    @Override
    public void loadCommodityBundle(final CommodityBundleCallback callback) {
        // Sends no parameters, and only the goodsList is taken from the body.
        Call<CommodityModel> call = ApiClient.getApi().getSearchNameOther();
        call.enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> request, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                List<CommodityModel.GoodsItem> goodsList = response.body().goodsList;
                callback.onListSuccess(goodsList);
            }

            @Override
            public void onFailure(Call<CommodityModel> request, Throwable throwable) {
                callback.onFailure();
            }
        });
    }
}
