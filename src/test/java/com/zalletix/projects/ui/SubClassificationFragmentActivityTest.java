/*
 * Tests SubClassificationFragmentActivity opened as a category grid cell would open it, with a
 * name and "subIconUrl" extras. Each sort radio button shows its own fragment in the sub_fragment
 * container, and the test reads the visible one through shownList. A second tap on the price tab
 * reverses the price order. After a recreate, the page is back on its default tab with one
 * fragment per tab it visited, not duplicates.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.shownList;
import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The second-level category page as a category grid cell opens it (sub-category 11: 1001..1003). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SubClassificationFragmentActivityTest {

    /**
     * The controller is returned instead of the activity so a test can recreate the page.
     */
    private static ActivityController<SubClassificationFragmentActivity> open() throws Exception {
        ApiServer.startShared();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubClassificationFragmentActivity.class);
        intent.putExtra("name", "连衣裙");
        intent.putExtra("subIconUrl", "11");
        return Robolectric.buildActivity(SubClassificationFragmentActivity.class, intent).setup();
    }

    @Test
    public void sortTabsListTheSubCategoryAndThePriceTabFlips() throws Exception {
        final SubClassificationFragmentActivity activity = open().get();
        // Every read is inside waitFor, because a tab's fragment and its list appear only after
        // that tab's load.
        waitFor("the default order", () -> "碎花 雪纺 连衣裙 夏季 新款".equals(titleAt(shownList(activity), 0)));
        // sub_rb2 sorts by volume; the first tap on sub_rb3 sorts by price from high to low.
        activity.findViewById(R.id.sub_rb2).performClick();
        waitFor("by volume", () -> "针织 收腰 连衣裙 秋冬".equals(titleAt(shownList(activity), 0)));
        activity.findViewById(R.id.sub_rb3).performClick();
        waitFor("price high to low", () -> "法式 复古 长款 连衣裙".equals(titleAt(shownList(activity), 0)));
        activity.findViewById(R.id.sub_rb3).performClick();
        // The cheapest goods is also first in the default order, so a second row is needed to tell
        // the two orders apart.
        waitFor("price low to high", () -> "碎花 雪纺 连衣裙 夏季 新款".equals(titleAt(shownList(activity), 0))
                && "针织 收腰 连衣裙 秋冬".equals(titleAt(shownList(activity), 1)));
    }

    @Test
    public void aRecreatedPageKeepsOneFragmentPerTab() throws Exception {
        ActivityController<SubClassificationFragmentActivity> controller = open();
        controller.get().findViewById(R.id.sub_rb2).performClick();
        waitFor("by volume", () -> "针织 收腰 连衣裙 秋冬".equals(titleAt(shownList(controller.get()), 0)));
        // recreate destroys the activity and builds a new one, and the fragment manager restores
        // the fragments it had.
        final SubClassificationFragmentActivity activity = controller.recreate().get();
        // The recreated page shows the default order again rather than the tab chosen before.
        waitFor("the default order", () -> "碎花 雪纺 连衣裙 夏季 新款".equals(titleAt(shownList(activity), 0)));
        // Only fragments in the sub_fragment container are counted: the default and the volume tab
        // that was visited make 2, with just one of them visible.
        int tabs = 0, shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.sub_fragment) tabs++;
            if (f.getId() == R.id.sub_fragment && f.isVisible()) shown++;
        }
        assertEquals(2, tabs);
        assertEquals(1, shown);
    }
}
