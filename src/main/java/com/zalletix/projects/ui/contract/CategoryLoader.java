package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

public interface CategoryLoader {
    /**
     * Writes sort and order into params, which changes the caller's map.
     */
    void loadNewsCategory(boolean isFirst, HashMap<String, Object> params, int p, NewsCategoryCallback callback);

    interface NewsCategoryCallback {
        void onSuccess(CommodityModel category);

        void onFailure();
    }
}
