/*
 * Tests the search flow against the ApiServer. FindNameActivity shows hot tags from the server and
 * history from the CommodityNameDbHelper database. Submitting a word stores it and starts
 * SearchNameActivity with the "search_name" extra. SearchNameActivity is then built straight from
 * such an intent: it shows the match count, pages by pull-up, and a new word replaces the list.
 * Loads arrive off the main thread, so every check that depends on the server goes through
 * waitFor.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.drag;
import static com.zalletix.projects.ui.ScreenDriver.lastStarted;
import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.sqllite.CommodityName;
import com.zalletix.projects.sqllite.CommodityNameDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Search from the home box on the stand-in API: hot tags, stored history, paged results (4 a page). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchNameActivityTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test so any screen that calls the API on creation has a server to
        // answer it.
        ApiServer.startShared();
    }

    /**
     * Takes the child at index of a tag container as text; it fails if that child is not a
     * TextView.
     */
    private static String text(View parent, int index) {
        return ((TextView) ((ViewGroup) parent).getChildAt(index)).getText().toString();
    }

    @Test
    public void theBoxShowsHotTagsAndHistoryAndASearchStoresTheWordAndOpensResults() throws Exception {
        // The word is stored before the activity is built, so the history shown on creation
        // already contains it.
        CommodityName stored = new CommodityName();
        stored.setQueryName("连衣裙");
        new CommodityNameDbHelper(RuntimeEnvironment.getApplication()).addCommodityName(stored);
        FindNameActivity find = Robolectric.buildActivity(FindNameActivity.class).setup().get();
        final View hot = find.findViewById(R.id.hot_search_tips);
        View history = find.findViewById(R.id.history_search_tips);
        // The history assertions need no wait, since history comes from the local database, but
        // the hot tags come from the server.
        waitFor("the hot tags", () -> ((ViewGroup) hot).getChildCount() == 6);
        assertEquals("龙井", text(hot, 5));
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("连衣裙", text(history, 0));

        ((EditText) find.findViewById(R.id.SearchTips_queryName)).setText("男");
        // With text in the box, a click on tv_cancel submits the search.
        find.findViewById(R.id.tv_cancel).performClick();
        Intent next = lastStarted();
        assertEquals(SearchNameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("男", next.getStringExtra("search_name"));
        // The new word follows the stored one, so history keeps its older entries first.
        assertEquals("男", text(history, 1));

        ((ViewGroup) hot).getChildAt(0).performClick();
        // The first hot tag searches for its own word, which here is the same word as the stored
        // history entry.
        assertEquals("连衣裙", lastStarted().getStringExtra("search_name"));
    }

    /**
     * searchFor sets these fields and the waitFor lambdas read them.
     */
    private SearchNameActivity activity;
    private RecyclerView list;

    private void searchFor(String word) throws Exception {
        // setup() runs create, start and resume, so the first page request is already sent when
        // this returns.
        activity = Robolectric.buildActivity(SearchNameActivity.class, new Intent().putExtra("search_name", word)).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
    }

    private String quantity() {
        return ((TextView) activity.findViewById(R.id.tv_quantity)).getText().toString();
    }

    @Test
    public void resultsShowTheirCountPageAndOpenGoods() throws Exception {
        searchFor("男");
        // Position 3 is the last row of a four-item page, so a non-null title means page one is
        // fully laid out.
        waitFor("the first page", () -> titleAt(list, 3) != null);
        // The count label shows all six matches while only four are loaded.
        assertEquals("共6件商品", quantity());
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("商务 长袖 衬衫 男 免烫", titleAt(list, 0));

        // A pull-up of 600 px on the spring container asks for page 2, which brings the other two
        // matches: 4 + 2 = 6.
        drag(activity.findViewById(R.id.springview_home), -600);
        waitFor("page 2", () -> titleAt(list, 5) != null);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("运动 束脚裤 男 速干", titleAt(list, 5));
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Tapping a result starts a goods screen carrying that goods' numid.
        assertEquals("1012", lastStarted().getStringExtra("numid"));
    }

    @Test
    public void aNewSearchStartsAgainAtPageOne() throws Exception {
        searchFor("耳机");
        // Position 2 is the last of the three rows this word has.
        waitFor("the first search", () -> titleAt(list, 2) != null);

        ((EditText) activity.findViewById(R.id.SearchTips_queryName)).setText("零食");
        activity.findViewById(R.id.tv_cancel).performClick();
        // The row check alone could pass on the old search's rows, so the new count is checked
        // with it.
        waitFor("the new matches", () -> "共3件商品".equals(quantity()) && titleAt(list, 2) != null);
        // Three, not six: the new search's page one replaces the old rows instead of being added
        // to them.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("坚果 零食 大礼包 每日", titleAt(list, 0));
    }
}
