/*
 * Points the app's API at a local HttpServer that has no contexts, so every request gets 404. Each
 * loader or presenter is then run with anonymous callbacks that append one word to seen. The test
 * waits for the expected number of answers and checks which callbacks fired. @Before starts the
 * shared ApiServer only to keep its base URL, so @After can point the API back and stop the error
 * server.
 */
package com.zalletix.projects.ui.presenter;

import static com.zalletix.projects.ui.ScreenDriver.apiAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.util.Log;

import apistub.ApiServer;

import com.sun.net.httpserver.HttpServer;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.callback.ClassifyListReloadView;
import com.zalletix.projects.ui.callback.ClassifyView;
import com.zalletix.projects.ui.callback.CommodityListView;
import com.zalletix.projects.ui.contract.CommodityBundleLoader;
import com.zalletix.projects.ui.contract.HotSearchLoader;
import com.zalletix.projects.ui.contract.impl.HotSearchLoaderImpl;
import com.zalletix.projects.ui.contract.impl.SearchRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The API answers with an HTTP error status (here a loopback server without any page answers 404),
 * so Retrofit hands over no body: the loads report a failure instead of failing on the body.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorStatusTest {

    private HttpServer errors;
    private String base;
    /**
     * Filled by the callbacks. JUnit makes a new instance per test, so each test starts with an
     * empty list.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void pointTheApiAtAServerThatAnswersErrors() throws Exception {
        base = ApiServer.startShared();
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
        errors = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errors.start();
        apiAt(ApiServer.baseUrl(errors));
    }

    @After
    public void pointTheApiBack() throws Exception {
        apiAt(base);
        // Stops the error server with no delay once the API no longer points at it.
        errors.stop(0);
    }

    @Test
    public void firstLevelCategories() throws Exception {
        // The two category presenters report failure differently: ClassifyPresenter's view offers
        // reload, ClassifyListPresenter's offers showError.
        new ClassifyPresenter(new ClassifyListReloadView() {
            public void showClassifies(List<ClassifyModel.CateListItem> classifies) { seen.add("shown"); }
            public void reload() { seen.add("reload"); }
        }).loadClassify();
        new ClassifyListPresenter(new ClassifyView() {
            public void showClassifies(List<ClassifyModel.CateListItem> classifies) { seen.add("shown"); }
            public void showError() { seen.add("error"); }
        }).loadClassifyList();
        waitFor("both answers", () -> seen.size() == 2);
        // The two answers come back in no fixed order, so the list is sorted before comparing;
        // "error" sorts before "reload".
        Collections.sort(seen);
        assertEquals("[error, reload]", seen.toString());
    }

    @Test
    public void hotSearchesAndSearchResults() throws Exception {
        new HotSearchLoaderImpl().loadHotSearch(new HotSearchLoader.HotSearchCallback() {
            public void onSuccess(List<String> hotSearches) { seen.add("shown"); }
            public void onFailure() { seen.add("failure"); }
        });
        CommodityBundleLoader.CommodityBundleCallback results = new CommodityBundleLoader.CommodityBundleCallback() {
            public void onSuccess(CommodityModel model, List<CommodityModel.GoodsItem> goods) { seen.add("shown"); }
            public void onListSuccess(List<CommodityModel.GoodsItem> goods) { seen.add("shown"); }
            public void onFailure() { seen.add("failure"); }
        };
        // Both search loads share one callback; with the hot-search failure that makes three
        // words, all the same, so no sort is needed.
        new SearchRepository().loadCommodityString(true, "零食", 1, results);
        new SearchRepository().loadCommodityBundle(results);
        waitFor("three answers", () -> seen.size() == 3);
        assertEquals("[failure, failure, failure]", seen.toString());
    }

    @Test
    public void aGoodsPageShowsTheError() throws Exception {
        new NewArrivalPresenter(new CommodityListView() {
            // Empty params and page 1 suffice, since the error server answers 404 whatever is
            // asked.
            public HashMap<String, Object> getParams() { return new HashMap<>(); }
            public int getNextPage() { return 1; }
            public void showCommodity(CommodityModel model, boolean isRefresh) { seen.add("shown"); }
            public void showError() { seen.add("error"); }
        }).loadNewArrivals(true);
        waitFor("the answer", () -> seen.size() == 1);
        assertEquals("[error]", seen.toString());
    }

    @Test
    public void theUsageCountersLogTheFailure() throws Exception {
        // The statistics calls take no callback; their failures are visible only as ERROR log
        // entries under the tag failuresLogged counts.
        new StatisticsPresenter().loadStatistics("mac", 0);
        new StatisticsPresenter().loadStatistics("mac", 1);
        waitFor("both answers", () -> failuresLogged() == 2);
    }

    /**
     * Counts every ERROR entry in ShadowLog carrying the statistics failure tag; the wait above
     * needs exactly two.
     */
    private static int failuresLogged() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type == Log.ERROR && item.tag.equals("统计=onFail")) n++;
        }
        return n;
    }
}
