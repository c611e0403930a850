/*
 * Checks the favourites screen MyCollectActivity. Rows are written through CollectDbHelper before
 * the screen is built, and the grid reads them from that database on setup. One test walks through
 * opening a favourite, deleting one and clearing all, asserting that the grid and the database
 * stay in step. The other checks how coupon prices without a decimal point are shown.
 */
package com.zalletix.projects.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.sqllite.Collect;
import com.zalletix.projects.sqllite.CollectDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Builds a favourite whose click URL is derived from numId, so the couponUrl of a started
     * intent identifies which row was tapped.
     */
    private static Collect collect(String numId, String title, String price) {
        Collect c = new Collect();
        c.setNumId(numId);
        c.setTitle(title);
        c.setCouponPrice(price);
        c.setVolume("88");
        c.setClickUrl("http://coupon.example/" + numId);
        return c;
    }

    @Test
    public void gridShowsTheFavouritesOpensOneAndDeletesOneThenAll() throws Exception {
        ApiServer.startShared();
        CollectDbHelper db = new CollectDbHelper(RuntimeEnvironment.getApplication());
        db.addCollect(collect("101", "Tea", "9.9"));
        db.addCollect(collect("102", "Cup", "12"));
        MyCollectActivity screen = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.GridView);
        View clear = screen.findViewById(R.id.tv_delete);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, clear.getVisibility());

        View first = grid.getAdapter().getView(0, null, grid);
        // Clicking row 0 starts the web page with that favourite's click URL as the couponUrl
        // extra.
        grid.performItemClick(first, 0, 0);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalCenterWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://coupon.example/101", link.getStringExtra("couponUrl"));

        // The row's own delete button removes Tea from both the adapter and the database, leaving
        // Cup as the only stored row.
        first.findViewById(R.id.imagebtn_clear).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Cup", db.getAllCollects().get(0).getTitle());

        // Clearing all empties both the grid and the table, and hides the clear button with
        // INVISIBLE rather than GONE.
        clear.performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, db.getAllCollects().size());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void aPriceWithoutADecimalPointShowsAsIs() throws Exception {
        ApiServer.startShared();
        CollectDbHelper db = new CollectDbHelper(RuntimeEnvironment.getApplication());
        db.addCollect(collect("103", "Pen", ""));
        db.addCollect(collect("104", "Ink", "5元"));
        db.addCollect(collect("105", "Pad", null));
        MyCollectActivity screen = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.GridView);
        // Expected texts follow insertion order: an empty price and a null price both show as
        // empty, and 5元, which has no decimal point, shows unchanged.
        String[] shown = {"", "5元", ""};
        for (int i = 0; i < shown.length; i++) {
            TextView price = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.gridview_coupon_price);
            assertEquals(shown[i], price.getText().toString());
        }
    }
}
