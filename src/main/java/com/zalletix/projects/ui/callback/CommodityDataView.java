/*
 * getParams returns the filter map the screen builds; the page comes separately from getNextPage,
 * and errors carry no detail.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

/**
 * Goods list sorted by volume: the presenter reads the filter and page, then shows the result or the error.
 */
public interface CommodityDataView {
    HashMap<String, Object> getParams();

    int getNextPage();

    void showCommodity(CommodityModel model, boolean isRefresh);

    void showError();
}
