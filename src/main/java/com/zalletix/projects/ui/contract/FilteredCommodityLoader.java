package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface FilteredCommodityLoader {
    /**
     * params carries the filter parameters; isFirst and p select the page.
     */
    void loadFilteredCommodity(boolean isFirst, HashMap<String, Object> params, int p, FilteredCommodityCallback callback);

    interface FilteredCommodityCallback {
        void onSuccess(CommodityModel category);

        void onFailure();
    }
}
