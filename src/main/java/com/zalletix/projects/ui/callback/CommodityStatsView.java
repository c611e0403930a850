/*
 * The request map comes from getRequestParams and the page from getNextPage; failures have no
 * error method and go to refresh instead.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.HashMap;

/**
 * Ranked goods list: the presenter reads the filter and page; a failure asks the screen to offer a retry.
 */
public interface CommodityStatsView {
    // Not getParams(): an Activity implements this, and Context.getParams() exists since API 31.
    HashMap<String, Object> getRequestParams();

    int getNextPage();

    void showCommodity(CommodityModel model, boolean isRefresh);

    void refresh();
}
