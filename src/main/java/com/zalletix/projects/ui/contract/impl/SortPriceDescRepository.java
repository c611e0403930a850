package com.zalletix.projects.ui.contract.impl;

import a.b_2;
import a.d;
import a.l;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.OrderedCommodityLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

/**
 * 按价格降序数据请求实现
 */
public class SortPriceDescRepository implements OrderedCommodityLoader {

    /**
     * Writes the price-descending sort keys into the caller's map before the category request.
     * Keys are added and never removed, so the map still holds them after return.
     */
    @Override
    public void loadOrderedCommodity(boolean isGotoTop, HashMap<String, Object> mParams, int mPageCount, final OrderedCommodityCallback callback) {
        // Only a non-top load adds "p" with mPageCount. A top jump writes no page key here.
        if (isGotoTop) {
            mParams.put("sort", "price");
            mParams.put("order", "desc");
        } else {
            mParams.put("sort", "price");
            mParams.put("order", "desc");
            mParams.put("p", mPageCount);
        }
        b_2<CommodityModel> call = ApiClient.getApi().getCategory(mParams);
        call.a(new d<CommodityModel>() {
            @Override
            public void a(b_2<CommodityModel> request, l<CommodityModel> response) {
                CommodityModel commodityModel = response.f();
                callback.onSuccess(commodityModel);
            }

            // The throwable is dropped.
            @Override
            public void a(b_2<CommodityModel> request, Throwable throwable) {
                callback.onFailure();
            }
        });
    }
}
