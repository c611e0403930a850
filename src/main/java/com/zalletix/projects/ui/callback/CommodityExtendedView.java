/*
 * Two flows share one screen: getParams, showCommodity and showError serve the category list,
 * while getItemId, getPushFilters, updateCommodity and showPushError serve the pushed list.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Goods list by category, or a pushed list with its filters.
 */
public interface CommodityExtendedView {
    HashMap<String, Object> getParams();

    int getNextPage();

    void showCommodity(CommodityModel model, boolean isFirst);

    void showError();

    String getItemId();

    ArrayList<HashMap<String, String>> getPushFilters();

    void updateCommodity(CommodityModel model, boolean isFirst);

    void showPushError();
}
