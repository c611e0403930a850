/*
 * Walks the categories screen: the first levels load into a ListView, and each level's
 * HeaderListViewFragment, tagged with its category id, shows a grid of sub-category cells.
 * Clicking a cell starts SubClassificationFragmentActivity. The test then builds that sort page
 * from the same intent and checks that it lists the sub-category's goods. Several level fragments
 * can exist at once, so cells() reads a grid only from the tagged fragment when it is visible.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.shownList;
import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The categories screen on the stand-in API (four first levels, two second levels each). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ClassifyFragmentActivityTest {

    @Test
    public void firstLevelsThenAGroupsCellsThenACellsSortPage() throws Exception {
        ApiServer.startShared();
        final ClassifyFragmentActivity activity = Robolectric.buildActivity(ClassifyFragmentActivity.class).setup().get();
        final ListView levels = (ListView) activity.findViewById(R.id.ListView);
        // The adapter is set once the first-level request has answered.
        waitFor("the first levels", () -> levels.getAdapter() != null);
        assertEquals(4, levels.getAdapter().getCount());
        // The first category's cells show without a click.
        waitFor("the first category's cells", () -> cells(activity, "1") != null);
        assertEquals("连衣裙", cellName(cells(activity, "1"), 0));

        // Position 1, id 1, selects the second first level.
        levels.performItemClick(levels.getChildAt(1), 1, 1);
        waitFor("the second category's cells", () -> cells(activity, "2") != null);
        // Pages are tagged by category id, so the second level's page is
        // "HeaderListViewFragment_2".
        Fragment second = activity.getSupportFragmentManager().findFragmentByTag("HeaderListViewFragment_2");
        assertEquals("男装", ((TextView) second.getView().findViewById(R.id.title)).getText().toString());
        GridView cells = cells(activity, "2");
        assertEquals(2, cells.getAdapter().getCount());
        assertEquals("裤子", cellName(cells, 1));

        // The second cell's click passes its name and "22" as subIconUrl.
        cells.getChildAt(1).performClick();
        Intent next = lastStarted();
        assertEquals(SubClassificationFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("裤子", next.getStringExtra("name"));
        assertEquals("22", next.getStringExtra("subIconUrl"));
        // Its sort page lists that sub-category's goods (1010..1012).
        final SubClassificationFragmentActivity sortPage = Robolectric.buildActivity(SubClassificationFragmentActivity.class, next).setup().get();
        // Waits until the sort page's list shows the sub-category's first goods title.
        waitFor("the sub-category's goods", () -> "直筒 牛仔裤 男 弹力".equals(titleAt(shownList(sortPage), 0)));
        // Index 2 is the third goods title in the list.
        assertEquals("运动 束脚裤 男 速干", titleAt(shownList(sortPage), 2));
    }

    /** The shown grid of sub-categories of category id, or null before it is laid out. */
    private static GridView cells(ClassifyFragmentActivity activity, String id) {
        // Returns null while the fragment is missing or hidden, or while its grid has no children,
        // so waitFor keeps polling.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("HeaderListViewFragment_" + id);
        if (page == null || !page.isVisible()) return null;
        GridView grid = (GridView) page.getView().findViewById(R.id.goodsGridView);
        return grid != null && grid.getChildCount() > 0 ? grid : null;
    }

    private static String cellName(GridView grid, int i) {
        // Reads the cell's text from the grid child at index i, so i must be a laid-out child.
        return ((TextView) grid.getChildAt(i).findViewById(R.id.tv_text)).getText().toString();
    }
}
