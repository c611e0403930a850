/*
 * Tests the search flow. The search tab in MainActivity starts MyCouponActivity, whose box asks a
 * suggestion service as the user types. The screen shows history or suggestions in fragments
 * tagged hislist and fuzzylist, and on search fills a result RecyclerView from the local
 * ApiServer. SearchHistory keeps its preferences in static fields, so setup repoints them at each
 * test's application. The tests also cover recreation, the offline retry page, price formatting
 * under another locale, and RetrofitHelper's method lookup.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.textAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import apistub.ApiServer;

import com.sun.net.httpserver.HttpServer;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.util.RetrofitHelper;
import com.zalletix.projects.util.SearchHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The search tab and the search screen on the stand-in API. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    /**
     * Set by openSearch or directly by a test; the helpers below read their views from whichever
     * screen this field holds.
     */
    private MyCouponActivity activity;
    private EditText edit;

    @Before
    public void startServer() throws Exception {
        ApiServer.startShared();
        // SearchHistory holds the preferences of the first application of this JVM, as of a
        // process; every test runs a new application, so it is pointed at this one's.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SEARCH_HISTORY", Context.MODE_PRIVATE);
        // Both fields are replaced by reflection: prefs serves reads and editor serves writes. The
        // editor is taken from the same preferences, so writes land where reads look.
        setStatic("prefs", prefs);
        setStatic("editor", prefs.edit());
    }

    /**
     * Writes a private static field of SearchHistory; a null target is accepted because the field
     * is static.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = SearchHistory.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void openSearch() {
        activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        edit = (EditText) activity.findViewById(R.id.edit);
    }

    /** The rows of the list the search screen shows (history or suggestions). */
    private ListView shownList() {
        return (ListView) activity.findViewById(R.id.edit_list_view);
    }

    private RecyclerView results() {
        return (RecyclerView) activity.findViewById(R.id.rv_search_result);
    }

    @Test
    public void theSearchTabLeadsToTheSearchScreenWhoseResultsOpenTheirGoods() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search tab's box does not search in place but starts the search screen.
        main.findViewById(R.id.rb_search_stamps).performClick();
        waitFor("the search tab", () -> main.findViewById(R.id.tv_search_box) != null);
        main.findViewById(R.id.tv_search_box).performClick();
        Intent search = lastStarted();
        assertEquals(MyCouponActivity.class.getName(), search.getComponent().getClassName());

        // The search screen is built from the intent the box started, so any extras it set reach
        // the screen.
        activity = Robolectric.buildActivity(MyCouponActivity.class, search).setup().get();
        ((EditText) activity.findViewById(R.id.edit)).setText("耳机");
        // Typing triggers the suggestion request; three rows mean the service has answered.
        waitFor("the suggestions", () -> shownList().getAdapter().getCount() == 3);
        activity.findViewById(R.id.edit_text).performClick();
        // Result row 1 is matched by its title; clicking it opens the web page with that title and
        // goods 1014's link.
        waitFor("the results", () -> "头戴式 耳机 游戏 电竞".equals(textAt(results(), 1, R.id.tv_commodity_title)));
        results().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent goods = lastStarted();
        assertEquals(PersonalCenterWebViewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("头戴式 耳机 游戏 电竞", goods.getStringExtra("title"));
        assertEquals("http://item.example/1014", goods.getStringExtra("couponUrl"));
        // The footer row after the three goods opens nothing.
        results().scrollToPosition(3);
        waitFor("the footer", () -> results().findViewHolderForAdapterPosition(3) != null);
        results().findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNull(lastStarted());
    }

    @Test
    public void typingListsSuggestionsAndSearchingListsGoodsAndStoresTheWord() throws Exception {
        // Seeding an earlier word lets the test check that the searched word is stored ahead of
        // it.
        SearchHistory.put("20200101000000", "零食");
        openSearch();
        edit.setText("耳机");
        // The test waits for both the fragment tag and the row count, so the rows it reads are the
        // suggestions and not the history.
        waitFor("the suggestions", () -> activity.getSupportFragmentManager().findFragmentByTag("fuzzylist") != null
                && shownList().getAdapter().getCount() == 3);
        assertEquals("蓝牙 耳机 无线 降噪", shownList().getAdapter().getItem(0));
        assertEquals("运动 蓝牙 耳机 挂耳式", shownList().getAdapter().getItem(2));

        activity.findViewById(R.id.edit_text).performClick();
        // Three goods and the footer row.
        waitFor("the results", () -> textAt(results(), 2, R.id.tv_commodity_title) != null);
        assertEquals(4, results().getAdapter().getItemCount());
        assertEquals("蓝牙 耳机 无线 降噪", textAt(results(), 0, R.id.tv_commodity_title));
        // loadHistory lists the newly searched word before the seeded one.
        assertEquals(Arrays.asList("耳机", "零食"), activity.loadHistory());
        // Tapping the box shows the history, newest first; tapping a row fills the box.
        edit.performClick();
        waitFor("the history", () -> "耳机".equals(shownList().getAdapter().getItem(0)));
        // Position 1 is the older, seeded word; tapping it copies that word into the box.
        shownList().performItemClick(null, 1, 1);
        assertEquals("零食", edit.getText().toString());
        // The cancel row removes every stored word.
        activity.findViewById(R.id.rl_cancel).performClick();
        assertTrue(SearchHistory.getAll().isEmpty());
    }

    /** Lets answers that are on their way reach the screen. */
    private static void settle() throws Exception {
        // Twenty rounds of a 20 ms sleep followed by a looper idle give background answers about
        // 400 ms to be posted and run on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSuggestionAnsweringAfterASearchLeavesTheResults() throws Exception {
        openSearch();
        edit.setText("耳机");
        // Searching right after typing lets the suggestion answer arrive late; the results must
        // survive it, and the suggestion fragment must not come back.
        activity.findViewById(R.id.edit_text).performClick();
        waitFor("the results", () -> results().getAdapter().getItemCount() == 4);
        settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fuzzylist"));
        assertEquals(4, results().getAdapter().getItemCount());
    }

    @Test
    public void aSuggestionServiceErrorLeavesTheHistoryShown() throws Exception {
        // A local server on a free port answers every request with 503 and no body, and counts
        // down once it has been asked.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CountDownLatch asked = new CountDownLatch(1);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            asked.countDown();
        });
        failing.start();
        try {
            openSearch();
            // suggestUrl is a private instance field; it is pointed at the failing server after
            // the screen is built and before any typing.
            Field url = MyCouponActivity.class.getDeclaredField("suggestUrl");
            url.setAccessible(true);
            url.set(activity, "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
            edit.setText("耳机");
            // The latch proves the request was made before settle() gives its error handling time
            // to run.
            assertTrue(asked.await(5, TimeUnit.SECONDS));
            settle();
            // After the error, the history fragment stays in place and no suggestion fragment is
            // added.
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("hislist"));
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("fuzzylist"));
        } finally {
            // stop(0) shuts the server down without waiting, and runs even when an assertion has
            // failed.
            failing.stop(0);
        }
    }

    @Test
    public void aKeywordExtraSearchesAtOnce() throws Exception {
        // A keyword extra makes the screen search on start, filling the box and the results
        // without any typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class).putExtra("keyword", "充电器");
        activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
        waitFor("the results", () -> results().getAdapter().getItemCount() == 4);
        assertEquals("充电器", ((EditText) activity.findViewById(R.id.edit)).getText().toString());
    }

    @Test
    public void resultPricesShowUnderACommaDecimalLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the prices must still read 29 and
        // 119 with the sign and suffix. The previous default is restored in finally so later tests
        // are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class).putExtra("keyword", "充电器");
            activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
            waitFor("the results", () -> textAt(results(), 1, R.id.tv_commodity_price) != null);
            assertEquals("￥29券后价", textAt(results(), 0, R.id.tv_commodity_price));
            assertEquals("￥119券后价", textAt(results(), 1, R.id.tv_commodity_price));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void offlineShowsTheRetryPageAndRetrySearches() throws Exception {
        openSearch();
        edit.setText("零食");
        waitFor("the suggestions", () -> activity.getSupportFragmentManager().findFragmentByTag("fuzzylist") != null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be put back after the offline search.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the search shows the retry page instead of results.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.edit_text).performClick();
        waitFor("the retry page", () -> activity.findViewById(R.id.btn_retry) != null);

        shadowOf(cm).setActiveNetworkInfo(online);
        // Once the network is back, retry runs the search and adds the result fragment tagged
        // couponlist.
        activity.findViewById(R.id.btn_retry).performClick();
        waitFor("the results", () -> results().getAdapter().getItemCount() == 4);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("couponlist"));
    }

    /** Whether a list of the screen's fragments shows count rows, starting with first. */
    private boolean shows(int count, String first) {
        // Fragments without a view are skipped; a match needs both the row count and the first row
        // to agree, so a history list of another size does not count.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            ListView list = f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.edit_list_view);
            if (list != null && list.getCount() == count && first.equals(list.getItemAtPosition(0))) return true;
        }
        return false;
    }

    @Test
    public void aRecreatedScreenRestoresItsHistoryAndSuggestionLists() throws Exception {
        SearchHistory.put("20200101000000", "零食");
        // The controller is kept so the same screen can be recreated twice: first with only the
        // history list shown, then after the suggestions appear, which must also come back.
        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class).setup();
        // The system restores the history list, e.g. on rotation.
        activity = controller.recreate().get();
        ((EditText) activity.findViewById(R.id.edit)).setText("耳机");
        waitFor("the suggestions", () -> shows(3, "蓝牙 耳机 无线 降噪"));
        activity = controller.recreate().get();
        waitFor("the suggestions again", () -> shows(3, "蓝牙 耳机 无线 降噪"));
    }

    @Test
    public void aSavedSearchBoxTextJoinsTheHistory() {
        EditText box = new EditText(RuntimeEnvironment.getApplication());
        box.setText("零食");
        // saveEditText reads the box's text itself; the test checks only that the word is among
        // the stored values, whatever its key.
        SearchHistory.saveEditText(box);
        assertTrue(SearchHistory.getAll().containsValue("零食"));
    }

    @Test
    public void aRequestForAnUnknownApiMethodGivesNoCallOfAnEarlierRequest() throws Exception {
        // startShared returns the server's base URL, which requestApi takes together with a method
        // name and a query map.
        String url = ApiServer.startShared();
        HashMap<String, String> query = new HashMap<>();
        query.put("q", "零食");
        assertNotNull(RetrofitHelper.requestApi(url, "getFuzzyData", query));
        // An unknown method name must yield null, not a call left over from the previous request.
        assertNull(RetrofitHelper.requestApi(url, "getNoSuchData", query));
    }
}
