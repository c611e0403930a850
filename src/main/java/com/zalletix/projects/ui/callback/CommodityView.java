/*
 * The category is the string zbType and the page an int; each result arrives with the isFirst
 * flag.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

/**
 * Goods of one coupon category: the presenter reads the category and page.
 */
public interface CommodityView {
    String getZbType();

    int getNextPage();

    void showCommodity(CommodityModel model, boolean isFirst);

    void showError();
}
