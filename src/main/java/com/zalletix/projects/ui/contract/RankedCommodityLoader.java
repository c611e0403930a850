package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface RankedCommodityLoader {
    /**
     * params carries the request parameters; isFirst and p select the page.
     */
    void loadRankedCommodity(boolean isFirst, HashMap<String, Object> params, int p, RankedCommodityCallback callback);

    interface RankedCommodityCallback {
        void onSuccess(CommodityModel category);

        void onFailure();
    }
}
