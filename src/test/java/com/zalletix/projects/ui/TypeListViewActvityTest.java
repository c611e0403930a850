/*
 * Tests TypeListViewActvity opened through HomeFragment.openTargetPage as a type 2 icon opens it,
 * with item "5". The @Before step captures the started intent, builds the page and waits for a
 * full first page of four. The tests then pull up to load page 2, pull past the last page, and
 * pull down to refresh.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.drag;
import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.textAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The coupon list page as the home icon of type 2 opens it: the goods of item 5, four a page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TypeListViewActvityTest {

    /**
     * Set in open() and read by the tests and their waitFor lambdas.
     */
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        ApiServer.startShared();
        // Type "2" and item "5" choose this page and its goods; the other arguments only fill its
        // title and colour.
        HomeFragment.openTargetPage(RuntimeEnvironment.getApplication(), "2", "专题好物", "专题好物", "", "5", null, "#009688", null, null, null, "1", null, null);
        TypeListViewActvity activity = Robolectric.buildActivity(TypeListViewActvity.class, lastStarted()).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        // Every test starts with rows 0 to 3 laid out.
        waitFor("page 1", () -> textAt(list, 3, R.id.tv_youhui_title) != null);
    }

    @Test
    public void listsItsGoodsAndPages() throws Exception {
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("纯棉 短袖 T恤 女 宽松", textAt(list, 0, R.id.tv_youhui_title));
        // The list's parent is the container that handles the pull, so the drag goes to it.
        drag((View) list.getParent(), -600);
        waitFor("page 2", () -> textAt(list, 5, R.id.tv_youhui_title) != null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("茉莉 花茶 袋泡 冷泡", textAt(list, 5, R.id.tv_youhui_title));
    }

    @Test
    public void aRefreshAfterTheLastPageStartsOver() throws Exception {
        drag((View) list.getParent(), -600);
        // Page 2 brings two goods, so six items means it has arrived.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 6);
        drag((View) list.getParent(), -600);
        // Past the last page no rows arrive, so the test waits for the list to slide back to rest
        // instead.
        waitFor("the end of the list", () -> list.getTranslationY() == 0);
        // A pull down after the end reloads page one only, which drops the count back to four.
        drag((View) list.getParent(), 600);
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 4);
    }
}
