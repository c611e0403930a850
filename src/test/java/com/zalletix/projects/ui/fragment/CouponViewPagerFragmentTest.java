/*
 * Tests the coupons tab of MainActivity against the ApiServer. A GridView of category tabs and a
 * ViewPager of pages must stay in step: tapping a tab moves the pager, and moving the pager marks
 * the tab in red. Each pager page is a CouponFragmentManage that wraps one CouponFragment, which
 * lists its category's goods four a page. The helpers reach that inner fragment through
 * TabPagerAdapter.getItem.
 */
package com.zalletix.projects.ui.fragment;

import static com.zalletix.projects.ui.ScreenDriver.drag;
import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.textAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The coupons tab on the stand-in API: its three coupon categories, 8 goods each, 4 a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CouponViewPagerFragmentTest {

    /** The goods list of page i: CouponFragmentManage holds one CouponFragment. */
    private static CouponFragment page(ViewPager pager, int i) {
        // getItem(i) returns the fragment the adapter keeps for page i, whose child manager holds
        // the list fragment.
        Fragment manage = ((TabPagerAdapter) pager.getAdapter()).getItem(i);
        return (CouponFragment) manage.getChildFragmentManager().getFragments().get(0);
    }

    private static RecyclerView list(ViewPager pager, int i) {
        // Throws NullPointerException until the inner fragment has a view, which waitFor treats as
        // "not yet".
        return (RecyclerView) page(pager, i).getView().findViewById(R.id.mRecyclerView);
    }

    private static TextView tab(GridView tabs, int i) {
        // Each grid cell holds its label at header_text, and that label's text colour marks the
        // selected tab.
        return (TextView) tabs.getChildAt(i).findViewById(R.id.header_text);
    }

    private static String title(ViewPager pager, int i, int position) {
        // Reads the title of a coupon row, which uses tv_youhui_title and not the home card's
        // title id.
        return textAt(list(pager, i), position, R.id.tv_youhui_title);
    }

    @Test
    public void categoriesAreTabsInStepWithPagesThatListAndPage() throws Exception {
        ApiServer.startShared();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rb_calculate switches the main screen to the coupons tab, whose views exist only after
        // its fragment attaches.
        activity.findViewById(R.id.rb_calculate).performClick();
        waitFor("the coupons tab", () -> activity.findViewById(R.id.coupon_grid) != null);
        final GridView tabs = (GridView) activity.findViewById(R.id.coupon_grid);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.coupon_ViewPager);
        // The tab count comes from the server's categories, and the pager must have one page for
        // each.
        waitFor("the coupon categories", () -> tabs.getAdapter().getCount() == 3);
        assertEquals(3, pager.getAdapter().getCount());
        waitFor("category 101's goods", () -> title(pager, 0, 3) != null);
        assertEquals("碎花 雪纺 连衣裙 夏季 新款", title(pager, 0, 0));

        // Tapping the second tab shows its page and marks the tab.
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        assertEquals(1, pager.getCurrentItem());
        // 0xFFFF0000 is opaque red, the colour of the marked tab.
        waitFor("the second tab marked", () -> tab(tabs, 1).getCurrentTextColor() == 0xFFFF0000);
        assertEquals("9块9包邮", tab(tabs, 1).getText().toString());
        assertFalse(tab(tabs, 0).getCurrentTextColor() == 0xFFFF0000);
        waitFor("category 102's goods", () -> "法式 复古 长款 连衣裙".equals(title(pager, 1, 0)));

        // The drag goes to the inner fragment's mSpringView, since that fragment handles its own
        // pull.
        drag(page(pager, 1).mSpringView, -600);
        // Category 102 has eight goods, so a non-null row 7 means page 2 is in.
        waitFor("page 2", () -> title(pager, 1, 7) != null);
        assertEquals(8, list(pager, 1).getAdapter().getItemCount());
        list(pager, 1).findViewHolderForAdapterPosition(7).itemView.performClick();
        // The last row opens its goods by numid.
        assertEquals("1023", lastStarted().getStringExtra("numid"));

        // Swiping to the third page marks its tab.
        pager.setCurrentItem(2);
        // Here the pager is moved directly, not the grid, so the grid must follow the pager.
        waitFor("the third tab marked", () -> tab(tabs, 2).getCurrentTextColor() == 0xFFFF0000);
        assertFalse(tab(tabs, 1).getCurrentTextColor() == 0xFFFF0000);
    }

    @Test
    public void aRefreshAfterAnEmptyPageShowsPageOneOnce() throws Exception {
        ApiServer.startShared();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_calculate).performClick();
        waitFor("the coupons tab", () -> activity.findViewById(R.id.coupon_ViewPager) != null);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.coupon_ViewPager);
        waitFor("category 101's goods", () -> title(pager, 0, 3) != null);
        // The server answers a further page with no goods.
        CommodityModel empty = new CommodityModel();
        // An empty later page is fed straight to the fragment, as if the server had answered with
        // no goods.
        empty.goodsList = new ArrayList<>();
        empty.curPage = 2;
        empty.totalPages = 3;
        page(pager, 0).showCommodity(empty, false);
        // The pull down refreshes from page one after that empty page.
        drag(page(pager, 0).mSpringView, 600);
        // The list's translation returning to 0 means the refresh has finished.
        waitFor("the refresh", () -> list(pager, 0).getTranslationY() == 0);
        // Exactly four rows: page one is shown once and not added on top of the rows already
        // there.
        assertEquals(4, list(pager, 0).getAdapter().getItemCount());
    }
}
