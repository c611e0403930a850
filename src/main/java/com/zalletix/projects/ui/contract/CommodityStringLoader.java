/*
 * Contract for loading a paged goods list chosen by the act string, answered with one model or a
 * failure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityStringLoader {
    void loadCommodityByString(boolean isFirst, String act, int lastPosition, CommodityStringCallback callback);

    interface CommodityStringCallback {
        void onSuccess(CommodityModel commodityModel);
        void onFailure();
    }
}
