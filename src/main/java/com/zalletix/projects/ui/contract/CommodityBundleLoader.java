/*
 * Contract for loading goods bundles, either unfiltered or by keyword with paging by isFirst and
 * lastPosition; one callback type serves both, with a full-model success, a list-only success and
 * a failure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

import java.util.List;

public interface CommodityBundleLoader {
    void loadCommodityBundle(CommodityBundleCallback callback);
    void loadCommodityString(boolean isFirst, String keyword, int lastPosition, CommodityBundleCallback callback);

    interface CommodityBundleCallback {
        void onSuccess(CommodityModel model, List<CommodityModel.GoodsItem> bundleList);
        void onListSuccess(List<CommodityModel.GoodsItem> goods);
        void onFailure();
    }
}
