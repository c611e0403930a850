/*
 * Loads a page of goods for one zbtype through getZhiBoGoodList and passes the parsed body, or a
 * failure, to the callback.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityZhiBoLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class CommodityZhiBoLoaderImpl implements CommodityZhiBoLoader {

    @Override
    public void loadZhiBoGoods(boolean isFirst, String zblx, int lastPosition, ZhiBoGoodsCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // zblx is sent as zbtype on every page; only later pages add lastPosition as p. For
        // example, isFirst false with lastPosition 2 gives {zbtype=zblx, p=2}, while isFirst true
        // gives {zbtype=zblx}.
        if (isFirst) {
            map.put("zbtype", zblx);
        } else {
            map.put("zbtype", zblx);
            map.put("p", lastPosition);
        }

        ApiClient.getApi().getZhiBoGoodList(map).enqueue(new Callback<CommodityModel>() {

            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                CommodityModel zhiBoModel = response.body();
                callback.onSuccess(zhiBoModel);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                // The Throwable is discarded, so network and parse errors look to the caller the
                // same as an empty body.
                callback.onFailure();
            }
        });
    }

}
