/*
 * The screen supplies the coupon type string and the next page; each result carries a flag saying
 * whether it starts a refresh.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

/**
 * Goods grid of one coupon type; a failure clears the screen.
 */
public interface CommodityActionView {
    String getZbType();

    int getNextPage();

    void showCommodity(CommodityModel model, boolean isRefresh);

    void clear();
}
