/*
 * getCateId, getItemId and getNextPage feed the requests; showRotate gets the header model, while
 * showCommodity and updateCommodity both take a goods model with a refresh flag.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;

/**
 * Home tab page: header (carousel, grids) and the goods grid, first and further pages.
 */
public interface CommodityRotateView {
    int getCateId();

    int getNextPage();

    int getItemId();

    void showRotate(RotateModel rotateModel);

    void showCommodity(CommodityModel model, boolean isRefresh);

    void updateCommodity(CommodityModel model, boolean isRefresh);

    void showError();
}
