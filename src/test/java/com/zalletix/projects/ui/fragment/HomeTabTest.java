/*
 * Tests the home tab of MainActivity against the ApiServer. The app keeps state in statics
 * (HomeViewPagerFragment2.viewPager, rotateModel, HomeFragment.gridItems) and in one
 * SharePreferencesUtil store, so tests set what they need before opening home and @After puts the
 * preferences and the API base back. openHome builds the activity, waits for the config's tabs,
 * then waits for all four goods of the first tab. Tests then drive the header, sub-list buttons,
 * popup, cards and dialogs. In the first tab's list, row 0 is the header and goods start at row 1.
 */
package com.zalletix.projects.ui.fragment;

import static com.zalletix.projects.ui.ScreenDriver.apiAt;
import static com.zalletix.projects.ui.ScreenDriver.drag;
import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.BrandSessionFragmentActivity;
import com.zalletix.projects.ui.ClassifyFragmentActivity;
import com.zalletix.projects.ui.FindNameActivity;
import com.zalletix.projects.ui.GetCouponActivity;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.PersonalCenterWebViewActivity;
import com.zalletix.projects.ui.adapter.CommodityAdapter2;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;
import com.zalletix.projects.util.SharePreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home tab of the main screen on the stand-in API (tab 0 is category 0: all goods, 4 a page). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTabTest {

    /**
     * Set by openHome (or directly) and used by the tests after it.
     */
    private MainActivity activity;
    private HomeFragment first;

    @Before
    public void startServer() throws Exception {
        // Before each test, so home's config and goods requests are answered.
        ApiServer.startShared();
    }

    /** SharePreferencesUtil keeps one preferences object for the whole run: undo what tests set. */
    @After
    public void restorePreferences() throws Exception {
        // startShared returns the server's base, which undoes any test that pointed the API at a
        // closed port.
        apiAt(ApiServer.startShared());
        // These values restore the state the other tests expect: an empty user version, a
        // logged-in run and no saved popup position.
        SharePreferencesUtil.putString(RuntimeEnvironment.getApplication(), "version_user", "");
        SharePreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "IsLogin", true);
        SharePreferencesUtil.putString(RuntimeEnvironment.getApplication(), "IndicatorFragment_position", "");
    }

    private void openHome() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adapter is set only after the config's tabs arrive, so it marks the config as
        // loaded.
        waitFor("the config's tabs", () -> HomeViewPagerFragment2.viewPager.getAdapter() != null);
        first = (HomeFragment) ((TabPagerAdapter) HomeViewPagerFragment2.viewPager.getAdapter()).getItem(0);
        // Row 4 is the fourth goods after the header, so page one is complete.
        waitFor("the first tab's goods", () -> titleAt(first.mRecyclerView, 4) != null);
    }

    @Test
    public void showsTheConfigTabsAndTheFirstTabsHeaderAndGoods() throws Exception {
        openHome();
        PagerAdapter tabs = HomeViewPagerFragment2.viewPager.getAdapter();
        // The config gives five tabs, so the pager has five pages.
        assertEquals(5, tabs.getCount());
        assertEquals("精选", tabs.getPageTitle(0));
        assertEquals("女装", tabs.getPageTitle(1));
        View page = first.getView();
        // The banner's first child is its ViewPager, which holds the config's three slides.
        assertEquals(3, ((android.support.v4.view.ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(2, ((GridView) page.findViewById(R.id.topGridView)).getAdapter().getCount());
        assertEquals(4, ((GridView) page.findViewById(R.id.header_grediview)).getAdapter().getCount());
        // The recommended strip fills in after the rest of the header, so it needs its own wait.
        waitFor("the recommended strip", () -> ((ViewGroup) page.findViewById(R.id.horizontal_list)).getChildCount() == 4);
        // Row 0 is the header; the goods follow from the first one.
        assertEquals(5, first.mRecyclerView.getAdapter().getItemCount());
        assertEquals("碎花 雪纺 连衣裙 夏季 新款", titleAt(first.mRecyclerView, 1));
        assertEquals("纯棉 短袖 T恤 女 宽松", titleAt(first.mRecyclerView, 4));
    }

    @Test
    public void pullingUpLoadsPageTwo() throws Exception {
        openHome();
        drag(first.mSpringView, -600);
        // Page 2 adds four more goods, giving 1 + 8 = 9 rows, with the last at row 8.
        waitFor("page 2", () -> titleAt(first.mRecyclerView, 8) != null);
        assertEquals(9, first.mRecyclerView.getAdapter().getItemCount());
        // Page 2's first goods follows page one's last at row 4.
        assertEquals("印花 圆领 T恤 女 夏", titleAt(first.mRecyclerView, 5));
    }

    @Test
    public void aSubListButtonShowsItsList() throws Exception {
        openHome();
        // btn_0 swaps the tab's goods for the live list, which the test recognises by its second
        // goods.
        first.getView().findViewById(R.id.btn_0).performClick();
        // The live list: the goods of item 7.
        waitFor("the live list", () -> "印花 圆领 T恤 女 夏".equals(titleAt(first.mRecyclerView, 2)));
        assertEquals("牛津纺 衬衫 男 短袖", titleAt(first.mRecyclerView, 3));
        first.mRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Cards in a sub-list open their goods by numid, just like cards in the main list.
        assertEquals("1009", lastStarted().getStringExtra("numid"));
    }

    @Test
    public void thePopupPicksATitleAndSwitchesTheTab() throws Exception {
        openHome();
        // The indicator image opens a popup of the tab titles.
        activity.findViewById(R.id.indicator_imageview).performClick();
        waitFor("the category popup", () -> activity.findViewById(R.id.indicator_gridview) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_PopupWindow).getVisibility());
        GridView titles = (GridView) activity.findViewById(R.id.indicator_gridview);
        assertEquals("数码", titles.getAdapter().getItem(3));
        // A null view is enough, because the listener uses only the position.
        titles.performItemClick(null, 3, 3);
        // Picking title 3 moves the pager straight to page 3.
        assertEquals(3, HomeViewPagerFragment2.viewPager.getCurrentItem());
        // The popup closes after the pick, and its backing layout is hidden again.
        waitFor("the popup to close", () -> activity.findViewById(R.id.indicator_gridview) == null);
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_PopupWindow).getVisibility());
    }

    @Test
    public void aGoodsCardOpensItsGoodsPage() throws Exception {
        openHome();
        // Row 2 is the second goods, 1002, and it opens GetCouponActivity.
        first.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = lastStarted();
        assertEquals(GetCouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("numid"));
    }

    @Test
    public void anIconOpensItsTargetPage() throws Exception {
        openHome();
        ((GridView) first.getView().findViewById(R.id.header_grediview)).performItemClick(null, 0, 0);
        // Icon 0 opens BrandSessionFragmentActivity with its title and id as extras.
        Intent next = lastStarted();
        assertEquals(BrandSessionFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("女装", next.getStringExtra("picTitle"));
        assertEquals("1", next.getStringExtra("iconUrl"));
    }

    @Test
    public void aRecycledIconCellShowsItsOwnSlide() throws Exception {
        openHome();
        GridView icons = (GridView) first.getView().findViewById(R.id.header_grediview);
        // Cell 0 is passed back as convertView for position 1, the way a GridView recycles cells.
        View cell = icons.getAdapter().getView(0, null, icons);
        // The reused cell must show item 1's title and not keep item 0's.
        cell = icons.getAdapter().getView(1, cell, icons);
        assertEquals(((RotateModel.RotateData.IndexAdCate) icons.getAdapter().getItem(1)).picTitle,
                ((TextView) cell.findViewById(R.id.header_text)).getText().toString());
    }

    @Test
    public void appendedGoodsFollowTheHeaderToTheLastOne() throws Exception {
        openHome();
        // The four goods shown, then two more.
        List<CommodityModel.GoodsItem> goods = new ArrayList<>();
        // The first four copy the shown titles under new numids; goods 5 and 6 are new.
        for (int i = 1; i <= 6; i++) {
            CommodityModel.GoodsItem item = new CommodityModel.GoodsItem();
            item.numId = "90" + i;
            item.title = i <= 4 ? titleAt(first.mRecyclerView, i) : "Goods " + i;
            item.price = "9.9";
            goods.add(item);
        }
        ((CommodityAdapter2) first.mRecyclerView.getAdapter()).appendCommodities(goods, 2);
        // Seven rows are the header plus the six goods passed, so the four already shown are not
        // counted twice.
        assertEquals(7, first.mRecyclerView.getAdapter().getItemCount());
        // Scrolling makes row 6 laid out, so its title can be read.
        first.mRecyclerView.scrollToPosition(6);
        waitFor("the last goods", () -> titleAt(first.mRecyclerView, 6) != null);
        assertEquals("Goods 5", titleAt(first.mRecyclerView, 5));
        assertEquals("Goods 6", titleAt(first.mRecyclerView, 6));
    }

    @Test
    public void theSearchBoxAndTheClassifyIconOpenTheirScreens() throws Exception {
        openHome();
        // Each opens at most once a second of wall time (AppUtils.isFastClick).
        Thread.sleep(1000);
        activity.findViewById(R.id.layout_findName).performClick();
        // The search box opens FindNameActivity.
        assertEquals(FindNameActivity.class.getName(), lastStarted().getComponent().getClassName());
        Thread.sleep(1000);
        activity.findViewById(R.id.imbtn_classify).performClick();
        assertEquals(ClassifyFragmentActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void theAdvertShowsForTheUserVersionAndItsTapOpensItsPage() throws Exception {
        // The installed version (1.0) is the stored user version, so the advert dialog shows.
        SharePreferencesUtil.putString(RuntimeEnvironment.getApplication(), "version_user", "1.0");
        openHome();
        // Dialogs come from the looper, so the advert is polled for.
        waitFor("the advert", () -> advert() != null);
        advert().findViewById(R.id.picture_imageview).performClick();
        Intent next = lastStarted();
        assertEquals(PersonalCenterWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The tap opens the advert's page in PersonalCenterWebViewActivity, with its address and
        // title as extras.
        assertEquals("http://item.example/1014", next.getStringExtra("couponUrl"));
        assertEquals("新人专享", next.getStringExtra("title"));
    }

    private static Dialog advert() {
        // Every shown dialog is scanned, since another dialog may be the latest one; the advert is
        // the one with picture_imageview.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.picture_imageview) != null) return dialog;
        }
        return null;
    }

    @Test
    public void noStoredVersionStillLoadsTheHomeTab() throws Exception {
        // "my_versions" is stored only on the first login run; without it nothing is parsed.
        SharePreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "IsLogin", false);
        openHome();
        // 300 ms more lets any late config handling run, and the first goods must still be in
        // place after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("碎花 雪纺 连衣裙 夏季 新款", titleAt(first.mRecyclerView, 1));
    }

    @Test
    public void targetsThatDoNotExistOpenNothing() {
        // An icon of a kind the app does not know (only 1, 2, 4 and 5 open a page).
        HomeFragment.openTargetPage(RuntimeEnvironment.getApplication(), "3", null, "专题", "", "", null, null, null, null, null, null, null, null);
        // A push opens icon 1 of the grid, which has not arrived yet.
        HomeFragment.gridItems.clear();
        // Icon 1 is asked for after gridItems is emptied, so it has nothing to open.
        HomeFragment.launchAfterDelay(RuntimeEnvironment.getApplication(), 1, "key", "value");
        // 600 ms of looper time is enough for the delayed launch to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Neither the unknown type nor the missing icon started an activity.
        assertNull(lastStarted());
    }

    @Test
    public void aSubListWhoseFirstLoadFailedShowsItsGoodsOnReturn() throws Exception {
        openHome();
        // With a closed port the live list request fails and the loading page shows retry.
        apiAt("http://127.0.0.1:1/");
        first.getView().findViewById(R.id.btn_0).performClick();
        final View retry = first.getView().findViewById(R.id.loading_page_retry);
        waitFor("the error page", () -> retry.isShown());
        // The API is pointed back at the server before retrying, so the retry can succeed.
        apiAt(ApiServer.startShared());
        retry.performClick();
        // After the failed load, each button must still show its own list: first the retried
        // goods, then the push list, then the live list.
        waitFor("the goods again", () -> "碎花 雪纺 连衣裙 夏季 新款".equals(titleAt(first.mRecyclerView, 1)));
        first.getView().findViewById(R.id.btn_1).performClick();
        waitFor("the push list", () -> "法式 复古 长款 连衣裙".equals(titleAt(first.mRecyclerView, 1)));
        first.getView().findViewById(R.id.btn_0).performClick();
        waitFor("the live list", () -> "印花 圆领 T恤 女 夏".equals(titleAt(first.mRecyclerView, 2)));
    }

    @Test
    public void aSubListAfterPageTwoStartsAtItsFirstPage() throws Exception {
        openHome();
        first.getView().findViewById(R.id.btn_0).performClick();
        waitFor("the live list", () -> "印花 圆领 T恤 女 夏".equals(titleAt(first.mRecyclerView, 2)));
        // Loading page 2 of the live list before switching checks that the push list does not keep
        // the page number.
        drag(first.mSpringView, -600);
        waitFor("page 2", () -> titleAt(first.mRecyclerView, 8) != null);
        // The push list has two pages too.
        first.getView().findViewById(R.id.btn_1).performClick();
        // Row 1 holds the push list's first goods, so the push list started at its first page.
        waitFor("the push list", () -> "法式 复古 长款 连衣裙".equals(titleAt(first.mRecyclerView, 1)));
    }

    @Test
    public void aConfigWithoutAVersionStillShowsTheAdvert() throws Exception {
        // A stored version equal to the server's, and a user version matching the installed app,
        // set up the advert.
        SharePreferencesUtil.putString(RuntimeEnvironment.getApplication(), "my_versions", "1.0.0");
        SharePreferencesUtil.putString(RuntimeEnvironment.getApplication(), "version_user", "1.0");
        // Cleared so the wait below sees this run's config.
        HomeViewPagerFragment2.rotateModel = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The config's checks run 100 ms after it arrives; by then it names no version.
        waitFor("the config", () -> HomeViewPagerFragment2.rotateModel != null);
        // The config is changed before its delayed checks run, so they see an empty version.
        HomeViewPagerFragment2.rotateModel.iosVersion = "";
        // Even with no version in the config, the advert still shows.
        waitFor("the advert", () -> advert() != null);
    }
}
