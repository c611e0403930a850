/*
 * Contract for loading a paged goods list chosen by an int code, answered with one model or a
 * failure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityPageLoader {
    void loadCommodityByIds(boolean isFirst, int code, int lastPosition, CommodityIdsCallback callback);

    interface CommodityIdsCallback {
        void onSuccess(CommodityModel commodityModel);
        void onFailure();
    }
}
