package com.zalletix.projects.ui.contract.impl;

import a.b_2;
import a.d;
import a.l;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityBundleLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索界面数据请求实现
 */
public class SearchRepository implements CommodityBundleLoader {

    /**
     * goodName is sent as the search keyword "k". The callback receives the whole model and,
     * separately, its goodsList.
     */
    @Override
    public void loadCommodityString(boolean isGotoTop, String goodName, final int loadPageCount, final CommodityBundleCallback callback) {
        HashMap<String, Object> params = new HashMap<>();

        // A top jump sends only the keyword. Later loads add "p" with loadPageCount.
        if (isGotoTop) {
            params.put("k", goodName);
        } else {
            params.put("k", goodName);
            params.put("p", loadPageCount);
        }
        b_2<CommodityModel> call = ApiClient.getApi().getSearchName(params);
        call.a(new d<CommodityModel>() {
            @Override
            public void a(b_2<CommodityModel> request, l<CommodityModel> response) {
                CommodityModel commodityModel = response.f();
                System.out.println(response.f());
                List<CommodityModel.GoodsItem> goodsList = response.f().goodsList;
                callback.onSuccess(commodityModel, goodsList);
            }

            @Override
            public void a(b_2<CommodityModel> request, Throwable throwable) {
                callback.onFailure();
            }
        });

    }

    /**
     * Takes no parameters. Only the goods list reaches onListSuccess, not the model.
     */
    @Override
    public void loadCommodityBundle(final CommodityBundleCallback callback) {
        b_2<CommodityModel> call = ApiClient.getApi().getSearchNameOther();
        call.a(new d<CommodityModel>() {
            @Override
            public void a(b_2<CommodityModel> request, l<CommodityModel> response) {
                List<CommodityModel.GoodsItem> goodsList = response.f().goodsList;
                callback.onListSuccess(goodsList);
            }

            // Both methods report failure through the same onFailure with no detail, so the
            // callback cannot tell which request failed.
            @Override
            public void a(b_2<CommodityModel> request, Throwable throwable) {
                callback.onFailure();
            }
        });
    }
}
