/*
 * Checks the footprints screen MyFootPrintActivity against rows written with FootPrintDbHelper
 * before the screen is built. One test walks through opening a footprint, which also stores that
 * item's high-commission link under gy_qurl, then deleting one row and clearing the rest. The
 * other checks that a reused grid cell shows each row's own price text.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.sqllite.FootPrint;
import com.zalletix.projects.sqllite.FootPrintDbHelper;
import com.zalletix.projects.util.SharePreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFootPrintActivityTest {

    /**
     * Every footprint gets volume 88, price 19.9 and a click URL built from its id; the same id is
     * passed as goodId and also set as numId.
     */
    private static FootPrint footPrint(String goodId, String title) {
        FootPrint f = new FootPrint(0, goodId, title, "88", "19.9", "http://coupon.example/" + goodId, null);
        f.setNumId(goodId);
        return f;
    }

    @Test
    public void gridShowsTheFootprintsOpensOneDeletesOneAndClearsTheRest() throws Exception {
        ApiServer.startShared();
        FootPrintDbHelper db = new FootPrintDbHelper(RuntimeEnvironment.getApplication());
        db.addFootPrint(footPrint("1001", "Lamp"));
        db.addFootPrint(footPrint("1002", "Desk"));
        MyFootPrintActivity screen = Robolectric.buildActivity(MyFootPrintActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.GridView);
        View clear = screen.findViewById(R.id.tv_delete);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, clear.getVisibility());

        View first = grid.getAdapter().getView(0, null, grid);
        // A tap starts the web page with the row's click URL and title as extras.
        grid.performItemClick(first, 0, 0);
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://coupon.example/1001", link.getStringExtra("couponUrl"));
        assertEquals("Lamp", link.getStringExtra("title"));
        // The tap also asks for this item's high-commission link.
        waitFor("the high-commission link", () -> "http://item.example/1001".equals(SharePreferencesUtil.getString(screen, "gy_qurl", "")));

        // The row's own delete button removes Lamp from both the grid and the database.
        first.findViewById(R.id.imagebtn_clear).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Desk", db.getAllFootPrints().get(0).title);

        // Clearing all leaves the empty state: no clear button.
        clear.performClick();
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals(0, db.getAllFootPrints().size());
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void aRecycledCellShowsItsOwnPriceEvenWithoutADecimalPointOrAny() throws Exception {
        ApiServer.startShared();
        FootPrintDbHelper db = new FootPrintDbHelper(RuntimeEnvironment.getApplication());
        db.addFootPrint(footPrint("1001", "Lamp"));
        FootPrint noPrice = footPrint("1002", "Desk");
        noPrice.setCouponPrice("");
        db.addFootPrint(noPrice);
        FootPrint wholePrice = footPrint("1003", "Vase");
        wholePrice.setCouponPrice("20元");
        db.addFootPrint(wholePrice);
        MyFootPrintActivity screen = Robolectric.buildActivity(MyFootPrintActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.GridView);
        // One cell is built for row 0 and then passed back as convertView for rows 1 and 2, so
        // each bind must overwrite the previous price text.
        View cell = grid.getAdapter().getView(0, null, grid);
        TextView price = (TextView) cell.findViewById(R.id.gridview_coupon_price);
        assertEquals("19.9", price.getText().toString());
        // Row 1 has an empty price, which must clear the 19.9 left in the cell.
        grid.getAdapter().getView(1, cell, grid);
        assertEquals("", price.getText().toString());
        // 20元 has no decimal point and shows unchanged.
        grid.getAdapter().getView(2, cell, grid);
        assertEquals("20元", price.getText().toString());
    }
}
