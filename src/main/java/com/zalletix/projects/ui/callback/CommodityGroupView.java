/*
 * showCommodity gets both the raw result and a goods list, showItems receives the fallback goods
 * alone, and refresh is the only failure callback.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

import java.util.List;

/**
 * Keyword search results, and the goods offered when a search finds nothing.
 */
public interface CommodityGroupView {
    String getSearchKeyword();

    int getNextPage();

    void showCommodity(boolean isRefresh, CommodityModel result, List<CommodityModel.GoodsItem> list);

    void showItems(List<CommodityModel.GoodsItem> items);

    void refresh();
}
