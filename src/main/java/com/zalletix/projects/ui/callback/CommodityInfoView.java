/*
 * The same shape as the other sorted lists: a filter map, a next page number, the result with its
 * refresh flag, or a bare error.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

/**
 * Goods list by category: the presenter reads the filter and page, then shows the result or the error.
 */
public interface CommodityInfoView {
    HashMap<String, Object> getParams();

    int getNextPage();

    void showCommodity(CommodityModel model, boolean isRefresh);

    void showError();
}
