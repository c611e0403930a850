package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface OrderedCommodityLoader {
    /**
     * params carries the request parameters; isFirst and p select the page.
     */
    void loadOrderedCommodity(boolean isFirst, HashMap<String, Object> params, int p, OrderedCommodityCallback callback);

    interface OrderedCommodityCallback {
        void onSuccess(CommodityModel category);

        void onFailure();
    }
}
