package com.zalletix.projects.ui.presenter;

import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import apistub.ApiServer;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.callback.CommodityExtendedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** The pushed goods list against the stand-in API: its filters hold on every page. */
@RunWith(RobolectricTestRunner.class)
public class CommodityBrowsePresenterTest {

    private CommodityModel shown;

    @Test
    public void theSecondPageOfAFilteredListIsFilteredToo() throws Exception {
        ApiServer.startShared();
        new CommodityBrowsePresenter(new CommodityExtendedView() {
            public HashMap<String, Object> getParams() { return new HashMap<>(); }
            public int getCount() { return 2; }
            public void showCommodity(CommodityModel model, boolean isFirst) { }
            public void showError() { }
            public String getTitle() { return ""; }
            public ArrayList<HashMap<String, String>> getItems() {
                HashMap<String, String> filter = new HashMap<>();
                filter.put("cate_id", "1");
                return new ArrayList<>(Collections.singletonList(filter));
            }
            public void updateCommodity(CommodityModel model, boolean isFirst) { shown = model; }
            public void clearItems() { }
        }).loadCommoditiesHot(false);

        waitFor("page 2", () -> shown != null);
        // Category 1 holds six goods: page 2 holds the last two of them.
        assertEquals(2, shown.curPage);
        assertEquals(6, shown.totalCounts);
        assertEquals(2, shown.goodsList.size());
    }
}
