/*
 * Contract for paged goods lists by category id or by an int code with an id, plus the header
 * data. Category and header loads share CommodityDataCallback, which has separate success methods
 * for goods and header, while page loads use CommodityPageCallback.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;

public interface CommodityDataLoader {
    void loadCommodityData(boolean isFirst, int cateid, int lastPosition, CommodityDataCallback callback);

    interface CommodityDataCallback {
        void onSuccess(CommodityModel model);
        void onHeaderSuccess(RotateModel rotateModel);
        void onFailure();
    }

    void loadCommodityPage(int code, boolean isFirst, int id, int p, CommodityPageCallback callback);

    void loadCommodityHeader(CommodityDataCallback callback);

    interface CommodityPageCallback {
        void onSuccess(CommodityModel model);
        void onFailure();
    }
}
