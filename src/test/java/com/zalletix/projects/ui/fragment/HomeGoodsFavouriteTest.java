/*
 * Tests the heart button on a home goods card. Opening MainActivity loads the config's tabs and
 * the first tab's goods; the test then taps the heart on the card in row 1 twice. After each tap,
 * CollectDbHelper on the same database must show the goods stored and then removed, keyed by its
 * numid.
 */
package com.zalletix.projects.ui.fragment;

import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.sqllite.CollectDbHelper;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The heart on a home goods card (goods 1001 in row 1) keeps the goods in favourites by its id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeGoodsFavouriteTest {

    @Test
    public void theHeartStoresTheGoodsAndASecondTapRemovesIt() throws Exception {
        ApiServer.startShared();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // HomeViewPagerFragment2.viewPager is static and gets its adapter only after the config's
        // tabs arrive.
        waitFor("the config's tabs", () -> HomeViewPagerFragment2.viewPager.getAdapter() != null);
        // The first tab's fragment is taken from the adapter that created it.
        HomeFragment first = (HomeFragment) ((TabPagerAdapter) HomeViewPagerFragment2.viewPager.getAdapter()).getItem(0);
        // Row 0 is the header, so row 1 holds the first goods, 1001.
        waitFor("the first tab's goods", () -> titleAt(first.mRecyclerView, 1) != null);
        View heart = first.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ib_gridview_collect);
        // A separate helper on the app's database reads what the heart wrote.
        CollectDbHelper favourites = new CollectDbHelper(activity);

        heart.performClick();
        // findNumId returns the id when that goods is stored.
        assertEquals("1001", favourites.findNumId("1001"));
        // The stored entry keeps the card's title as well as its id.
        assertEquals("碎花 雪纺 连衣裙 夏季 新款", favourites.getAllCollects().get(0).getTitle());
        heart.performClick();
        // The second tap deletes the entry, so findNumId returns null and no favourites are left.
        assertNull(favourites.findNumId("1001"));
        assertEquals(0, favourites.getAllCollects().size());
    }
}
