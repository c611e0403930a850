/*
 * Builds the zbtype parameter from whichever of item_id, cateid and k the caller put in mParams.
 * It then requests a page from getZhiBoListViewGoodList and passes the CommodityModel, or a
 * failure, to the callback. The map belongs to the caller and is changed in place.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.RankedCommodityLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

/**
 * 直播List界面数据请求实现
 */
public class ZhiBoListRepository implements RankedCommodityLoader {

    @Override
    public void loadRankedCommodity(boolean isGotoTop, HashMap<String, Object> mParams, int mPageCount, final RankedCommodityCallback callback) {
        // The three checks run in order and each overwrites zbtype, so k beats cateid, which beats
        // item_id: with cateid 7 and k "tea", zbtype ends as "tea". The source keys stay in the
        // map and are sent as well. If none of them is set, zbtype keeps any earlier value.
        if (isGotoTop) {
            if (mParams.get("item_id") != null) {
                mParams.put("zbtype", mParams.get("item_id"));
            }
            if (mParams.get("cateid") != null) {
                mParams.put("zbtype", mParams.get("cateid"));
            }
            if (mParams.get("k") != null) {
                mParams.put("zbtype", mParams.get("k"));
            }
        } else {
            if (mParams.get("item_id") != null) {
                mParams.put("zbtype", mParams.get("item_id"));
            }
            if (mParams.get("cateid") != null) {
                mParams.put("zbtype", mParams.get("cateid"));
            }
            if (mParams.get("k") != null) {
                mParams.put("zbtype", mParams.get("k"));
            }
            // Only non-top loads add the page number.
            mParams.put("p", mPageCount);
        }

        Call<CommodityModel> call = ApiClient.getApi().getZhiBoListViewGoodList(mParams);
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
