/*
 * Contract for loading a paged goods list of the zblx type, answered with a model or a failure.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.model.CommodityModel;

public interface CommodityZhiBoLoader {
    void loadZhiBoGoods(boolean isFirst, String zblx, int lastPosition, ZhiBoGoodsCallback callback);

    interface ZhiBoGoodsCallback {
        void onSuccess(CommodityModel zhiBoModel);
        void onFailure();
    }
}
