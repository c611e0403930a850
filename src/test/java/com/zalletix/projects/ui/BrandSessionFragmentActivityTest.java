/*
 * Opens BrandSessionFragmentActivity the way home icons do: it calls HomeFragment.openTargetPage
 * and builds the activity from the intent that call started. It then drives the tab buttons and
 * pull gestures against the ApiServer. Each sort tab has its own fragment and list, and a tab is
 * taken as loaded once its list's first title matches. Dragging the list's parent upward loads
 * more and downward refreshes, and waitFor polls until the asynchronous answers land. Some tests
 * point the API at a dead address or feed an empty page to reach error and end states, and @After
 * points it back at the shared server.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.apiAt;
import static com.zalletix.projects.ui.ScreenDriver.drag;
import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.shownList;
import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.jpush.MyReceiver;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.fragment.DefaultFragment;
import com.zalletix.projects.ui.fragment.HomeFragment;
import com.zalletix.projects.ui.fragment.NewsFragment;
import com.zalletix.projects.ui.fragment.PriceAscFragment;
import com.zalletix.projects.ui.fragment.PriceDescFragment;
import com.zalletix.projects.ui.fragment.VolumeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The brand page as home icons open it (HomeFragment.openTargetPage), on the stand-in API. Category
 * 1 holds 1001..1006, four a page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BrandSessionFragmentActivityTest {

    /**
     * Set by open() or directly in a test, and read by tab() and shown().
     */
    private BrandSessionFragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        // Starts the shared API server before each test so every page load gets an answer.
        ApiServer.startShared();
    }

    @After
    public void online() throws Exception {
        // Points the API back at the shared server, undoing the dead address set in the retry
        // test.
        apiAt(ApiServer.startShared());
    }

    /** Opens the page that openTargetPage starts for an icon of type 1. */
    private void open(String picTitle, String iconUrl, String itemId, String kid, ArrayList<String> navNames, String push) {
        // The first argument "1" is the icon type; the intent this call starts is fetched with
        // lastStarted and used to build the activity under test.
        HomeFragment.openTargetPage(RuntimeEnvironment.getApplication(), "1", null, picTitle, iconUrl, itemId, kid, null, navNames, null, null, "1", null, push);
        activity = Robolectric.buildActivity(BrandSessionFragmentActivity.class, lastStarted()).setup().get();
    }

    /** Taps the tab and waits until its list starts with the given title. */
    private void tab(int id, String firstTitle) throws Exception {
        // An id of 0 stays on the tab already shown and only waits for its first load.
        if (id != 0) activity.findViewById(id).performClick();
        // Matching the first title proves this tab's own request has answered, since the list
        // could still show another order.
        waitFor(firstTitle, () -> firstTitle.equals(titleAt(shownList(activity), 0)));
    }

    @Test
    public void eachSortTabListsTheCategoryInItsOrder() throws Exception {
        // Icon URL "1" selects category 1, goods 1001 to 1006.
        open("女装", "1", null, null, null, null);
        assertEquals("女装", ((android.widget.TextView) activity.findViewById(R.id.title_name)).getText());
        tab(0, "碎花 雪纺 连衣裙 夏季 新款");
        // In this tab's order this title comes first and "冰丝 修身 T恤 女款" second.
        tab(R.id.brand_rb2, "纯棉 短袖 T恤 女 宽松");
        assertEquals("冰丝 修身 T恤 女款", titleAt(shownList(activity), 1));
        tab(R.id.brand_rb3, "法式 复古 长款 连衣裙");
        // A second tap on the price tab flips the order.
        tab(R.id.brand_rb3, "纯棉 短袖 T恤 女 宽松");
        // The flipped price order also changes the second title, which is checked as well.
        assertEquals("印花 圆领 T恤 女 夏", titleAt(shownList(activity), 1));
        // The newest tab shares its first title with the second tab but has a different second
        // title, so both positions are checked.
        tab(R.id.brand_rb4, "纯棉 短袖 T恤 女 宽松");
        assertEquals("针织 收腰 连衣裙 秋冬", titleAt(shownList(activity), 1));
    }

    @Test
    public void loadMoreAddsPageTwoAndATapOpensTheGoods() throws Exception {
        open("女装", "1", null, null, null, null);
        tab(0, "碎花 雪纺 连衣裙 夏季 新款");
        RecyclerView list = shownList(activity);
        // Four goods, which is one page.
        assertEquals(4, list.getAdapter().getItemCount());
        // A negative drag on the spring container pulls up for the next page, and 1005 and 1006
        // bring the count to 6.
        drag((android.view.View) list.getParent(), -600);
        waitFor("page 2", () -> titleAt(list, 5) != null);
        assertEquals(6, list.getAdapter().getItemCount());
        // Position 5 is the sixth item, 1006, which the numid extra must carry.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent next = lastStarted();
        assertEquals(GetCouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1006", next.getStringExtra("numid"));
    }

    @Test
    public void eachKeywordTabKeepsItsOwnFilter() throws Exception {
        // The keyword is "T恤" and there are four nav names, one per tab.
        open("T恤 连衣裙", "", "", "T恤", new ArrayList<>(Arrays.asList("T恤", "连衣裙", "衬衫", "裤子")), null);
        tab(0, "纯棉 短袖 T恤 女 宽松");
        tab(R.id.brand_rb2, "针织 收腰 连衣裙 秋冬");
        // Going back to the first tab must show its T恤 list again, not the second tab's.
        tab(R.id.brand_rb1, "纯棉 短袖 T恤 女 宽松");
        // A refresh of the first tab still asks for its own keyword.
        drag((android.view.View) shownList(activity).getParent(), 600);
        // A positive drag pulls down to refresh, and translationY back at 0 means the spring has
        // settled.
        waitFor("the refresh", () -> shownList(activity).getTranslationY() == 0);
        assertEquals("纯棉 短袖 T恤 女 宽松", titleAt(shownList(activity), 0));
        // Three goods match the first tab's keyword.
        assertEquals(3, shownList(activity).getAdapter().getItemCount());
    }

    @Test
    public void tabsBeyondTheNavNamesListTheKeywordInTheirOrder() throws Exception {
        // With only one nav name, the later tabs still filter on T恤 and differ only in their
        // order.
        open("T恤", "", "", "T恤", new ArrayList<>(Arrays.asList("T恤")), null);
        tab(0, "纯棉 短袖 T恤 女 宽松");
        tab(R.id.brand_rb2, "纯棉 短袖 T恤 女 宽松");
        assertEquals("冰丝 修身 T恤 女款", titleAt(shownList(activity), 1));
        tab(R.id.brand_rb3, "冰丝 修身 T恤 女款");
        tab(R.id.brand_rb4, "纯棉 短袖 T恤 女 宽松");
        assertEquals("冰丝 修身 T恤 女款", titleAt(shownList(activity), 1));
    }

    @Test
    public void aRecreatedPageKeepsOneFragmentPerTab() throws Exception {
        // Same call as open() for category 1, but the controller is kept so the activity can be
        // recreated.
        HomeFragment.openTargetPage(RuntimeEnvironment.getApplication(), "1", null, "女装", "1", null, null, null, null, null, null, "1", null, null);
        ActivityController<BrandSessionFragmentActivity> controller = Robolectric.buildActivity(BrandSessionFragmentActivity.class, lastStarted()).setup();
        activity = controller.get();
        tab(R.id.brand_rb2, "纯棉 短袖 T恤 女 宽松");
        // recreate rebuilds the activity, and the fragment manager restores the fragments it held
        // before.
        activity = controller.recreate().get();
        tab(0, "碎花 雪纺 连衣裙 夏季 新款");
        int tabs = 0, shown = 0;
        // Counts fragments in the tab container, and counts separately those that are visible.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.framLayout) tabs++;
            if (f.getId() == R.id.framLayout && f.isVisible()) shown++;
        }
        // Two tabs had been shown before recreation, default and second, and afterwards there are
        // still two fragments with exactly one visible.
        assertEquals(2, tabs);
        assertEquals(1, shown);
    }

    @Test
    public void aPushedPageRefreshesThePushedList() throws Exception {
        // MyReceiver.extraList is static, so each push test sets it before opening the page.
        MyReceiver.extraList = new ArrayList<>();
        // The last argument marks a pushed page, opened with item id 7.
        open("推送商品", "", "7", null, null, "推送商品");
        tab(0, "碎花 雪纺 连衣裙 夏季 新款");
        assertEquals("印花 圆领 T恤 女 夏", titleAt(shownList(activity), 1));
        drag((android.view.View) shownList(activity).getParent(), 600);
        waitFor("the refresh", () -> shownList(activity).getTranslationY() == 0);
        // The same second title after the refresh shows that the pushed list was reloaded, with
        // four goods as before.
        assertEquals("印花 圆领 T恤 女 夏", titleAt(shownList(activity), 1));
        assertEquals(4, shownList(activity).getAdapter().getItemCount());
    }

    @Test
    public void aPushedListKeepsItsFiltersOnLaterPages() throws Exception {
        HashMap<String, String> filter = new HashMap<>();
        // A single filter, cate_id 1, is carried in extraList.
        filter.put("cate_id", "1");
        MyReceiver.extraList = new ArrayList<>(Arrays.asList(filter));
        open("推送商品", "", "7", null, null, "推送商品");
        tab(0, "碎花 雪纺 连衣裙 夏季 新款");
        RecyclerView list = shownList(activity);
        android.view.ViewGroup spring = (android.view.ViewGroup) list.getParent();
        // Goods 7 of category 1 fill one page: a further page brings nothing.
        drag(spring, -600);
        // Polls the spring's children for one of type com.springviewlibrary.a.g whose text is the
        // end-of-list message.
        waitFor("the end of the list", () -> {
            for (int i = 0; i < spring.getChildCount(); i++) {
                if (spring.getChildAt(i) instanceof com.springviewlibrary.a.g
                        && "没有更多数据了".equals(((android.widget.TextView) spring.getChildAt(i)).getText().toString())) return true;
            }
            return false;
        });
        // The count stays at 2, so the further page added nothing.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theNewestTabStartsOverOnARefreshAfterItsLastPage() throws Exception {
        open("女装", "1", null, null, null, null);
        // The newest tab starts with page 1, four goods.
        tab(R.id.brand_rb4, "纯棉 短袖 T恤 女 宽松");
        RecyclerView list = shownList(activity);
        drag((android.view.View) list.getParent(), -600);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 6);
        // A second load more asks past the last page, and the test waits for the spring to settle.
        drag((android.view.View) list.getParent(), -600);
        waitFor("the end of the list", () -> list.getTranslationY() == 0);
        // A refresh after the last page starts over, so the 6 items become 4 again.
        drag((android.view.View) list.getParent(), 600);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 4);
    }

    /** The shown sort page, once it is of the given kind. */
    private Fragment shown(Class<?> kind) {
        // Returns the visible fragment of that kind, or null while another fragment is visible or
        // the tab switch is unfinished.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && kind.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void aRefreshAfterAnEmptyPageShowsPageOneOnce() throws Exception {
        open("女装", "1", null, null, null, null);
        // brand_rb3 appears twice: the first tap gives PriceDescFragment and the second
        // PriceAscFragment, matching kinds by index.
        int[] tabs = {0, R.id.brand_rb2, R.id.brand_rb3, R.id.brand_rb3, R.id.brand_rb4};
        Class<?>[] kinds = {DefaultFragment.class, VolumeFragment.class, PriceDescFragment.class, PriceAscFragment.class, NewsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != 0) activity.findViewById(tabs[i]).performClick();
            final Class<?> kind = kinds[i];
            // Waiting on both the count and the fragment kind makes sure the empty page below goes
            // to the right fragment.
            waitFor("page 1", () -> shownList(activity).getAdapter().getItemCount() == 4 && shown(kind) != null);
            // The server answers a further page with no goods.
            CommodityModel empty = new CommodityModel();
            // An empty goods list with curPage 2 of totalPages 3 plays an empty further page.
            empty.goodsList = new ArrayList<>();
            empty.curPage = 2;
            empty.totalPages = 3;
            // showCommodity is called by reflection because each fragment class declares its own,
            // with false as its boolean argument.
            kind.getMethod("showCommodity", CommodityModel.class, boolean.class).invoke(shown(kind), empty, false);
            drag((android.view.View) shownList(activity).getParent(), 600);
            waitFor("the refresh", () -> shownList(activity).getTranslationY() == 0);
            // Exactly four items after the refresh means page one is shown once and not appended
            // twice.
            assertEquals(kind.getSimpleName(), 4, shownList(activity).getAdapter().getItemCount());
        }
    }

    @Test
    public void retryAfterAFailedLoadMoreShowsPageOneAgain() throws Exception {
        open("女装", "1", null, null, null, null);
        // Two taps on the price tab leave the ascending order, PriceAscFragment.
        tab(R.id.brand_rb3, "法式 复古 长款 连衣裙");
        tab(R.id.brand_rb3, "纯棉 短袖 T恤 女 宽松");
        final RecyclerView list = shownList(activity);
        drag((android.view.View) list.getParent(), -600);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 6);
        // Nothing listens on port 1 of localhost, so the next load more fails.
        apiAt("http://127.0.0.1:1/");
        drag((android.view.View) list.getParent(), -600);
        // The retry view belongs to the ascending fragment's own layout.
        final android.view.View retry = shown(PriceAscFragment.class).getView().findViewById(R.id.loading_page_retry);
        waitFor("the error page", () -> retry.isShown());
        // The server address is restored before retrying, so the retry can succeed.
        apiAt(ApiServer.startShared());
        retry.performClick();
        // Retry reloads page one, so the list is visible again with four items.
        waitFor("page 1 again", () -> list.isShown() && list.getAdapter().getItemCount() == 4);
    }
}
