/*
 * Drives the goods screen GetCouponActivity under Robolectric against the local ApiServer. Each
 * test first fetches category 11's goods through ApiClient, then opens the item at index 1 through
 * GoodsNavigator the way a goods list would, and builds the screen from the intent that
 * ScreenDriver.lastStarted captured. The tests then check the shown fields and the related-goods
 * grid, the footprint and favourite databases, and the high-commission link. HighCommissionManager
 * stores that link under the gy_qurl preference, and the buy button passes it to the web page.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.sqllite.CollectDbHelper;
import com.zalletix.projects.sqllite.FootPrintDbHelper;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.GoodsNavigator;
import com.zalletix.projects.util.SharePreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The goods page on the stand-in API: goods 1002 of category 11 (128.0 after a 30 coupon). */
@RunWith(RobolectricTestRunner.class)
public class GetCouponActivityTest {

    /**
     * Category 11's goods as the API returns them; openGoods passes index 1 of this list, which
     * the assertions expect to be goods 1002.
     */
    private List<CommodityModel.GoodsItem> goods;

    @Before
    public void startServer() throws Exception {
        // The server is started before every test, and the goods are fetched synchronously with
        // execute(), so the list is complete before any test opens the screen.
        ApiServer.startShared();
        goods = ApiClient.getApi().getCouponData("11").execute().body().goodsList;
    }

    /** Opens goods 1002 as a goods list does. */
    private GetCouponActivity openGoods() throws Exception {
        // A plain Activity acts as the caller. The screen is not started from it directly but from
        // the intent the navigator leaves in lastStarted, so the screen receives the same extras a
        // real list would set.
        GoodsNavigator.openGoodsFromList(Robolectric.setupActivity(Activity.class), goods, 1);
        GetCouponActivity screen = Robolectric.buildActivity(GetCouponActivity.class, lastStarted()).setup().get();
        // The related goods load in the background; without this wait, later getAdapter() calls on
        // the grid could return null.
        waitFor("the related goods", () -> ((GridView) screen.findViewById(R.id.get_coupon_gridView)).getAdapter() != null);
        return screen;
    }

    /**
     * Reads a TextView's text as a plain String, dropping any spans it carries.
     */
    private static String text(GetCouponActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGoodsAndRelatedGoodsOfItsCategoryAndRecordsAFootprint() throws Exception {
        GetCouponActivity screen = openGoods();
        assertEquals("法式 复古 长款 连衣裙", text(screen, R.id.tv_coupon));
        assertEquals("128.0", text(screen, R.id.tv_current_price));
        // The current price is Spanned text: the first RelativeSizeSpan must end at index 3, so it
        // covers the integer part of 128.0 and leaves .0 at the base size.
        Spanned price = (Spanned) ((TextView) screen.findViewById(R.id.tv_current_price)).getText();
        assertEquals(3, price.getSpanEnd(price.getSpans(0, price.length(), RelativeSizeSpan.class)[0])); // "128" enlarged
        // The 158.0 original price minus the 30 coupon named on the button below gives the 128.0
        // current price checked above.
        assertEquals("原价¥158.0", text(screen, R.id.tv_original_price));
        assertEquals("领 30 元优惠券", text(screen, R.id.btn_Get_coupon));
        GridView related = (GridView) screen.findViewById(R.id.get_coupon_gridView);
        assertEquals(3, related.getAdapter().getCount());
        // Every related item must belong to category 11, the same category as the opened goods.
        for (int i = 0; i < 3; i++) {
            assertEquals(11, ((CommodityModel.GoodsItem) related.getAdapter().getItem(i)).cateId);
        }

        // The detail row opens and closes the detail web page; a related goods opens its own page.
        View detail = screen.findViewById(R.id.linear_webview);
        // Each click toggles the detail area between VISIBLE and GONE; the second click proves it
        // closes again rather than staying open.
        screen.findViewById(R.id.check_linearlayout).performClick();
        assertEquals(View.VISIBLE, detail.getVisibility());
        screen.findViewById(R.id.check_linearlayout).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        // Position 0 of the related grid is goods 1001, and the intent it starts carries that id
        // as the numid extra.
        related.performItemClick(null, 0, 0);
        assertEquals("1001", lastStarted().getStringExtra("numid"));

        // Opened twice, the goods is one footprint, which the footprints page lists.
        openGoods();
        // openGoods has run twice in this test, yet one row is expected, so the footprint store
        // keeps one entry per goods rather than one per visit.
        FootPrintDbHelper footPrints = new FootPrintDbHelper(RuntimeEnvironment.getApplication());
        assertEquals(1, footPrints.getAllFootPrints().size());
        MyFootPrintActivity footPrintPage = Robolectric.buildActivity(MyFootPrintActivity.class).setup().get();
        GridView grid = (GridView) footPrintPage.findViewById(R.id.GridView);
        // Row 0 is built straight from the adapter, without laying out the grid.
        View row = grid.getAdapter().getView(0, null, grid);
        assertEquals("法式 复古 长款 连衣裙", ((TextView) row.findViewById(R.id.gridview_title)).getText().toString());
    }

    @Test
    public void buyOpensTheItemsHighCommissionLinkInTheWebPage() throws Exception {
        // A link left from another item is replaced by this item's one.
        SharePreferencesUtil.putString(RuntimeEnvironment.getApplication(), "gy_qurl", "http://item.example/1001");
        GetCouponActivity screen = openGoods();
        // The link is fetched in the background, so the preference is polled until 1002's link
        // appears before buy is tapped.
        waitFor("this item's link", () -> "http://item.example/1002".equals(SharePreferencesUtil.getString(screen, "gy_qurl", "")));
        screen.findViewById(R.id.btn_Buy_now).performClick();
        Intent next = lastStarted();
        assertEquals(PersonalCenterWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://item.example/1002", next.getStringExtra("couponUrl"));

        // The web page is built from the exact intent the buy button started, so its URL and title
        // come from that intent's extras.
        PersonalCenterWebViewActivity page = Robolectric.buildActivity(PersonalCenterWebViewActivity.class, next).setup().get();
        WebView web = (WebView) page.findViewById(R.id.WebView_Coupon);
        assertEquals("http://item.example/1002", shadowOf(web).getLastLoadedUrl());
        assertEquals("法式 复古 长款 连衣裙", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Ad lists come back empty, other requests load; links that are not http(s) go nowhere.
        assertNull(client.shouldInterceptRequest(web, "http://cdn.example/AdList.js").getData());
        assertNull(client.shouldInterceptRequest(web, "http://cdn.example/page.js"));
        // Returning true means the client consumes the taobao-scheme link; returning false lets
        // the https link load in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "taobao://item/1002"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://item.example/1002"));
        // The title bar's back control finishes the page.
        page.findViewById(R.id.top_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theHighCommissionLinkComesBackAndNoOtherItemsLinkStandsInForIt() throws Exception {
        // The fetch runs off the main thread and its result is awaited for at most 10 seconds, so
        // a hung request fails the test instead of blocking it.
        FutureTask<String> fetch = new FutureTask<>(() -> HighCommissionManager.getInstance().fetchHighCommissionUrl("1003"));
        new Thread(fetch).start();
        assertEquals("http://item.example/1003", fetch.get(10, TimeUnit.SECONDS));

        // While this item's link is asked for, the buy button gets no other item's link.
        SharePreferencesUtil.putString(RuntimeEnvironment.getApplication(), "gy_qurl", "http://item.example/1001");
        // applyHighCommission empties gy_qurl at once, before its request answers; the answer then
        // fills in 1002's link, which the wait below observes.
        HighCommissionManager.getInstance().applyHighCommission("1002");
        assertEquals("", SharePreferencesUtil.getString(RuntimeEnvironment.getApplication(), "gy_qurl", ""));
        waitFor("this item's link", () -> "http://item.example/1002".equals(SharePreferencesUtil.getString(RuntimeEnvironment.getApplication(), "gy_qurl", "")));
    }

    @Test
    public void theHeartOnARelatedGoodsStoresItByTitleAndASecondTapRemovesIt() throws Exception {
        GetCouponActivity screen = openGoods();
        GridView related = (GridView) screen.findViewById(R.id.get_coupon_gridView);
        // The card is built from the adapter itself, so its heart button uses the adapter's own
        // click handling for item 0.
        View card = related.getAdapter().getView(0, null, related);
        CollectDbHelper favourites = new CollectDbHelper(screen);
        // The favourite is stored and looked up by title: queryTitle returns the title on a hit
        // and null once the second tap has removed it, while the row count goes from 1 to 0.
        card.findViewById(R.id.ib_gridview_collect).performClick();
        assertEquals("碎花 雪纺 连衣裙 夏季 新款", favourites.queryTitle("碎花 雪纺 连衣裙 夏季 新款"));
        assertEquals(1, favourites.getAllCollects().size());
        card.findViewById(R.id.ib_gridview_collect).performClick();
        assertNull(favourites.queryTitle("碎花 雪纺 连衣裙 夏季 新款"));
        assertEquals(0, favourites.getAllCollects().size());
    }
}
