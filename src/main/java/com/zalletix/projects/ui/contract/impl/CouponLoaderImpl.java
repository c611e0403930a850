/*
 * Requests a CouponModel through getZhiBo, sending classCode under the key zbtype, and passes the
 * body or a failure to the callback.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.ui.contract.CouponLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class CouponLoaderImpl implements CouponLoader {

    @Override
    public void loadCoupons(int classCode, CouponCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // classCode goes in as an Integer under zbtype, the key CommodityZhiBoLoaderImpl fills
        // with a string; no p is ever added, so every call asks for the same unpaged result.
        params.put("zbtype", classCode);

        ApiClient.getApi().getZhiBo(params).enqueue(new Callback<CouponModel>() {

            @Override
            public void onResponse(Call<CouponModel> call, Response<CouponModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                CouponModel couponModel = response.body();
                callback.onSuccess(couponModel);
            }

            @Override
            public void onFailure(Call<CouponModel> call, Throwable t) {
                // The cause is not forwarded; only the fact of failure reaches the caller.
                callback.onFailure();
            }
        });
    }
}
