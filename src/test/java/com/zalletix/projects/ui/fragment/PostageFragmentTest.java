/*
 * Drives the main screen's postage tab against the shared ApiServer. The test clicks the tab's
 * radio button, waits for its ViewPager and checks the first page's four goods. It then switches
 * to page 1, drags its spring view up to load more, and taps a row to check the numid of the
 * started intent. The tall h2000dp screen lets the RecyclerView bind every row at once, which
 * findViewHolderForAdapterPosition needs, since it only returns holders for laid-out positions.
 */
package com.zalletix.projects.ui.fragment;

import static com.zalletix.projects.ui.ScreenDriver.drag;
import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The free-postage tab on the stand-in API: four pages by postage type, 4 goods a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PostageFragmentTest {

    /**
     * Looks up the RecyclerView again on every call, through the TabPagerAdapter's fragment for
     * that page, so the polling lambdas always read the list as it is after each load.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        return (RecyclerView) ((TabPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.mRecyclerView);
    }

    @Test
    public void eachPageListsItsTypePagesAndOpensGoods() throws Exception {
        ApiServer.startShared();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rb_postage).performClick();
        waitFor("the postage tab", () -> activity.findViewById(R.id.ViewPager_postage) != null);
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.ViewPager_postage);
        assertEquals(4, pager.getAdapter().getCount());
        // Waits for a title at position 3, the fourth row, before asserting that the count is
        // exactly 4.
        waitFor("type 0's goods", () -> titleAt(list(pager, 0), 3) != null);
        assertEquals(4, list(pager, 0).getAdapter().getItemCount());
        assertEquals("碎花 雪纺 连衣裙 夏季 新款", titleAt(list(pager, 0), 0));
        assertEquals("蓝牙 耳机 无线 降噪", titleAt(list(pager, 0), 3));

        pager.setCurrentItem(1);
        // Page 1 is known to have loaded only when its first title matches, because the fragment
        // and list can exist before its goods arrive.
        waitFor("type 1's goods", () -> "法式 复古 长款 连衣裙".equals(titleAt(list(pager, 1), 0)));
        // Dragging springview_home by -600 pulls the list up to ask for the next page. Page 1 then
        // holds 6 rows: the first 4 plus 2 more at positions 4 and 5.
        drag(((TabPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.springview_home), -600);
        waitFor("page 2", () -> titleAt(list(pager, 1), 5) != null);
        assertEquals(6, list(pager, 1).getAdapter().getItemCount());
        assertEquals("无线 充电器 立式 快充", titleAt(list(pager, 1), 4));

        // The row at position 4 is one of the goods from the second load; clicking it starts an
        // activity whose numid extra is read back.
        list(pager, 1).findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("1018", lastStarted().getStringExtra("numid"));
    }
}
