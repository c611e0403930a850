package com.zalletix.projects.ui.presenter;

import a.b_2;
import a.d;
import a.l;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.LogUtils;

import java.util.HashMap;

public class StatisticsPresenter {

    /**
     * isTotal 0 requests the total install count; any other value requests daily usage. Both
     * outcomes are only logged.
     */
    public void loadStatistics(String mac, int isTotal) {
        HashMap<String, String> map = new HashMap<>();
        // The given mac is the only request parameter.
        map.put("mac", mac);
        b_2<CommodityModel> call = null;
        if (isTotal == 0) {
            call = ApiClient.getApi().getTheTotalInstalledCapacity(map);
        } else {
            call = ApiClient.getApi().getDayUsage(map);
        }
        call.a(new d<CommodityModel>() {
            @Override
            public void a(b_2<CommodityModel> call, l<CommodityModel> response) {
                LogUtils.error("统计=onSuccees", "统计=onSuccees: " + response.f().info);
            }

            @Override
            public void a(b_2<CommodityModel> call, Throwable t) {
                LogUtils.error("统计=onFail", "统计=onFail: " + t);
            }
        });
    }
}
