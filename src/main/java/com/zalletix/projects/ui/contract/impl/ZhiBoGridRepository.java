package com.zalletix.projects.ui.contract.impl;

import a.b_2;
import a.d;
import a.l;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityStringLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

/**
 * 直播Grid界面数据请求实现
 */
public class ZhiBoGridRepository implements CommodityStringLoader {

    /**
     * type is sent as "zbtype". The page number is added only when not jumping to top.
     */
    @Override
    public void loadCommodityByString(boolean isGotoTop, String type, final int loadPageCount, final CommodityStringCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Both branches write the same "zbtype" value and differ only in "p".
        if (isGotoTop) {
            params.put("zbtype", type);
        } else {
            params.put("zbtype", type);
            params.put("p", loadPageCount);
        }

        b_2<CommodityModel> call = ApiClient.getApi().getZhiBoGridViewGoodList(params);
        call.a(new d<CommodityModel>() {
            @Override
            public void a(b_2<CommodityModel> request, l<CommodityModel> response) {
                CommodityModel commodityModel = response.f();
                callback.onSuccess(commodityModel);
            }

            // The throwable is not passed on.
            @Override
            public void a(b_2<CommodityModel> request, Throwable throwable) {
                callback.onFailure();
            }
        });

    }
}
