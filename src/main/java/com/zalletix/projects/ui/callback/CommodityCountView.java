/*
 * The type and page are ints; results arrive with an isRefresh flag, and failures come through
 * showError with no details.
 */
package com.zalletix.projects.ui.callback;

import com.zalletix.projects.model.CommodityModel;

/**
 * Free-postage goods of one type: the presenter reads the type and page.
 */
public interface CommodityCountView {
    int getType();

    int getNextPage();

    void showCommodity(CommodityModel model, boolean isRefresh);

    void showError();
}
