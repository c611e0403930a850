/*
 * Starts the shared ApiServer and runs NewArrivalPresenter with a view that asks for page 2, using
 * a filter pair copied from ApiUrls.cateIdPriceAscUrl("1"). It pumps the main looper until
 * showCommodity stores the model in shown, then checks the page figures and the two goods in
 * ascending price.
 */
package com.zalletix.projects.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apistub.ApiServer;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.net.ApiUrls;
import com.zalletix.projects.ui.callback.CommodityListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The price-ascending sort page against the stand-in API: its presenter sends the page's filter
 * with sort=price, order=asc and the page number, and shows the goods of that page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewArrivalPresenterTest {

    private CommodityModel shown;

    @Test
    public void categoryPriceAscendingPageTwo() throws Exception {
        ApiServer.startShared();
        // The filter pair of the category page's URL, as the sort fragments read it.
        final String[] pair = ApiUrls.cateIdPriceAscUrl("1").split("&")[3].split("=");
        new NewArrivalPresenter(new CommodityListView() {
            @Override
            public HashMap<String, Object> getParams() {
                HashMap<String, Object> params = new HashMap<>();
                params.put(pair[0], pair[1]);
                return params;
            }

            @Override
            public int getNextPage() {
                // Asks for the second page, the one the assertions below describe.
                return 2;
            }

            @Override
            public void showCommodity(CommodityModel model, boolean isRefresh) {
                // Stores the model for the polling loop below; showError stores nothing, so a
                // failure leaves shown null.
                shown = model;
            }

            @Override
            public void showError() {
            }
        }).loadNewArrivals(false);

        // Up to 500 rounds of idling the main looper plus 10 ms of sleep, about 5 seconds,
        // stopping as soon as showCommodity has run; idling delivers the answer posted to the main
        // thread.
        for (int i = 0; i < 500 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails if no goods arrived within that time or the load failed.
        assertNotNull(shown);
        // Category 1 (its second levels 11 and 12) holds six goods; page 2 holds the two dearest.
        assertEquals(2, shown.curPage);
        assertEquals(6, shown.totalCounts);
        // Six goods with two on page 2 means four on page 1, so two pages in all.
        assertEquals(2, shown.totalPages);
        assertEquals(2, shown.goodsList.size());
        // Ascending price puts 59.0 before 128.0 on this last page.
        assertEquals("1003", shown.goodsList.get(0).numId);
        assertEquals("59.0", shown.goodsList.get(0).price);
        assertEquals("1002", shown.goodsList.get(1).numId);
        assertEquals("128.0", shown.goodsList.get(1).price);
    }
}
