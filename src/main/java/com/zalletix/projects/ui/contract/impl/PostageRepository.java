/*
 * Requests one page of postage goods from getPostage and hands the parsed CommodityModel to the
 * callback. It calls onFailure instead when there is no body or the call fails. Parameters are
 * built in a new map on each call.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityPageLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

/**
 * 包邮界面数据请求实现
 */
public class PostageRepository implements CommodityPageLoader {

    /**
     * Loads postage-page goods by type, sent under the key "type".
     */
    @Override
    public void loadCommodityByIds(boolean isGotoTop, int type, final int loadPageCount, final CommodityIdsCallback callback) {
        HashMap<String, Integer> params = new HashMap<>();
        // A jump to the top sends only type and leaves out the page key p. Any other load adds p =
        // loadPageCount, so type 2 on page 3 gives {type=2, p=3}.
        if (isGotoTop) {
            params.put("type", type);
        } else {
            params.put("type", type);
            params.put("p", loadPageCount);
        }

        Call<CommodityModel> call = ApiClient.getApi().getPostage(params);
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
