/*
 * Loads once by category string with no paging: showCommodity takes only the model, and refresh is
 * the failure path.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

/**
 * Goods detail: related goods of the goods category; a failure asks the screen to offer a retry.
 */
public interface CommodityDetailView {
    String getGoodsCategory();

    void showCommodity(CommodityModel model);

    void refresh();
}
