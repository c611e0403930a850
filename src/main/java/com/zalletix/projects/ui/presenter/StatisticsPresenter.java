package com.zalletix.projects.ui.presenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.LogUtils;

import java.util.HashMap;

public class StatisticsPresenter {

    /**
     * counter 0 requests the total install count; any other value requests daily usage. Both
     * outcomes are only logged.
     */
    public void loadStatistics(String mac, int counter) {
        HashMap<String, String> map = new HashMap<>();
        // The given mac is the only request parameter.
        map.put("mac", mac);
        Call<CommodityModel> call = null;
        if (counter == 0) {
            call = ApiClient.getApi().getTheTotalInstalledCapacity(map);
        } else {
            call = ApiClient.getApi().getDayUsage(map);
        }
        call.enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is logged as a failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                LogUtils.error("统计=onSuccees", "统计=onSuccees: " + response.body().info);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                LogUtils.error("统计=onFail", "统计=onFail: " + t);
            }
        });
    }
}
