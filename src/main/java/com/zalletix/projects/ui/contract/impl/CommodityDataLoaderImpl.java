/*
 * Builds request parameters for three kinds of paged goods lists and for the header data, sends
 * each through ApiClient's API asynchronously, and forwards the parsed body to the caller's
 * callback, with a missing body or a failed call both reported as onFailure. Paging follows one
 * pattern: the first page sends no p, later pages send lastPosition as p. loadCommodityHeader
 * shares CommodityDataCallback with loadCommodityData but answers through onHeaderSuccess instead
 * of onSuccess.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.contract.CommodityDataLoader;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.LogUtils;

import java.util.HashMap;

public class CommodityDataLoaderImpl implements CommodityDataLoader {
    @Override
    public void loadCommodityData(boolean isFirst, int catId, int lastPosition, CommodityDataCallback callback) {
        // Only Integer values go in this map. For example, catId 5 with isFirst true gives
        // {cateid=5}; with isFirst false and lastPosition 3 it gives {cateid=5, p=3}.
        HashMap<String, Integer> params = new HashMap<>();

        if (isFirst) {
            params.put("cateid", catId);
        } else {
            params.put("cateid", catId);
            params.put("p", lastPosition);
        }

        ApiClient.getApi().getCommodityData(params).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                LogUtils.error("onNext", "onNext: " + response.body());
                CommodityModel commodityData = response.body();
                callback.onSuccess(commodityData);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable throwable) {
                // The throwable is logged here because it is not passed on to the callback.
                LogUtils.error("onError1", "onError1: " + throwable);
                callback.onFailure();

            }
        });
    }

    @Override
    public void loadCommodityPage(int code, boolean isFirst, int id, int lastPosition, CommodityPageCallback callback) {
        Call<CommodityModel> call = null;
        HashMap<String, Object> map = new HashMap<>();
        // code picks the endpoint: 0 and 1 send id as item_id, while 2 sends no id at all, so id
        // has no effect for code 2.
        switch (code) {
            case 0: // 直播
                if (isFirst) {
                    map.put("item_id", id);
                } else {
                    map.put("item_id", id);
                    map.put("p", lastPosition);
                }
                call = ApiClient.getApi().getZhiBoListViewGoodList(map);
                break;
            case 1: // JPush
                if (isFirst) {
                    map.put("item_id", id);
                } else {
                    map.put("item_id", id);
                    map.put("p", lastPosition);
                }
                // This line sits after the branch, so order=desc goes out on every page, first or
                // later.
                map.put("order", "desc");
                call = ApiClient.getApi().getJpush(map);
                break;
            case 2: // 近一小时
                // For code 2 the first page sends an empty map; only later pages carry p.
                if (!isFirst) {
                    map.put("p", lastPosition);
                }
                call = ApiClient.getApi().getNearlyAnHourRun(map);
                break;
        }

        call.enqueue(new Callback<CommodityModel>() {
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
            public void onFailure(Call<CommodityModel> call, Throwable throwable) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void loadCommodityHeader(CommodityDataCallback callback) {
        ApiClient.getApi().getCommodityHeader().enqueue(new Callback<RotateModel>() {
            @Override
            public void onResponse(Call<RotateModel> call, Response<RotateModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                RotateModel rotateModel = response.body();
                System.out.println(response.body());
                // Header data goes to onHeaderSuccess, not onSuccess, so a callback shared with
                // loadCommodityData can tell the two answers apart.
                callback.onHeaderSuccess(rotateModel);
            }

            @Override
            public void onFailure(Call<RotateModel> call, Throwable t) {
                callback.onFailure();
            }
        });
    }
}
