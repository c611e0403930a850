/*
 * Contract for two paged goods lists: a category list driven by a parameter map the caller
 * supplies, and a push list keyed by an item id plus a list of filter maps. Each answers through
 * its own success-or-failure callback.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface CommodityListLoader {
    /**
     * The loader writes sort, order and p into params itself.
     */
    void loadCategoryList(boolean isFirst, HashMap<String,Object> params, int p, CategoryListCallback callback);
    void loadJpushList(boolean isFirst, String itemId, ArrayList<HashMap<String,String>> filterDataList, int p, JpushListCallback callback);

    interface CategoryListCallback {
        void onSuccess(CommodityModel category);
        void onFailure();
    }

    interface JpushListCallback {
        void onSuccess(CommodityModel category);
        void onFailure();
    }
}
