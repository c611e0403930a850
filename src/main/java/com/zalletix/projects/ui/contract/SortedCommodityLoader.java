package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface SortedCommodityLoader {
    /**
     * params carries the request parameters; isFirst and p select the page.
     */
    void loadSortedCommodity(boolean isFirst, HashMap<String, Object> params, int p, SortedCommodityCallback callback);

    interface SortedCommodityCallback {
        void onSuccess(CommodityModel category);

        void onFailure();
    }
}
