/*
 * Exercises MainActivity's bottom-tab shell under Robolectric with the local ApiServer running.
 * Each test builds the activity through an ActivityController kept in a field, so a test can
 * recreate it. All tab fragments share one container, R.id.ViewPager_fragment, and shown() finds
 * the single non-hidden fragment there. The tests cover tab switching, recreation, the
 * double-press back exit, the home fragment's category popup, the usage counters sent at start,
 * and the bottom-bar adapter.
 */
package com.zalletix.projects.ui;

import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.BottomNavModel;
import com.zalletix.projects.ui.adapter.BottomNavAdapter;
import com.zalletix.projects.ui.fragment.AllSearchFragment;
import com.zalletix.projects.ui.fragment.CouponViewPagerFragment;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment2;
import com.zalletix.projects.ui.fragment.PostageFragment;
import com.zalletix.projects.ui.fragment.UserCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can recreate the activity; the activity field is then reassigned to the new
     * instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        ApiServer.startShared();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The one fragment the tab container shows. */
    private Fragment shown() {
        // Tabs are switched by hiding fragments rather than removing them, so several fragments
        // can share the container id; the assertion fails if more than one of them is visible.
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.ViewPager_fragment && !f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void eachTabOpensItsFragment() {
        assertTrue(shown() instanceof HomeViewPagerFragment2);
        // Tabs and pages are paired by index, and the last click returns to the home tab, so
        // switching back to an already created fragment is covered too.
        int[] tabs = {R.id.rb_postage, R.id.rb_search_stamps, R.id.rb_calculate, R.id.rb_user_center, R.id.rb_home};
        Class<?>[] pages = {PostageFragment.class, AllSearchFragment.class, CouponViewPagerFragment.class,
                UserCenterFragment.class, HomeViewPagerFragment2.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Fragment transactions are posted to the main looper; idling it applies them before
            // shown() is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shown().getClass());
        }
    }

    @Test
    public void aRecreatedScreenKeepsOneFragmentPerTab() throws Exception {
        // HomeViewPagerFragment2.viewPager is a static field. Waiting until its adapter is set
        // means the home fragment has finished loading its tabs before the screen is recreated.
        waitFor("the config's tabs", () -> HomeViewPagerFragment2.viewPager.getAdapter() != null);
        activity.findViewById(R.id.rb_postage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity, which restores the fragments from saved
        // state; the postage tab must still be the one shown afterwards.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PostageFragment.class, shown().getClass());
        activity.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeViewPagerFragment2.class, shown().getClass());
        // After recreation and a switch back home, exactly two fragments (postage and home) sit in
        // the container, so restoring added no duplicate for either tab.
        int tabs = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.ViewPager_fragment) tabs++;
        }
        assertEquals(2, tabs);
    }

    @Test
    public void backFinishesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press shows the exit hint toast and does not finish the activity.
        activity.dispatchKeyEvent(back);
        assertEquals("再按一次退出App", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The press window runs on the wall clock.
        Thread.sleep(2100);
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        // This press falls within two seconds of the previous one, so it finishes the activity.
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheCategoryPopupFirst() throws Exception {
        waitFor("the config's tabs", () -> HomeViewPagerFragment2.viewPager.getAdapter() != null);
        // Tapping the indicator opens the category popup, whose grid then appears in the
        // activity's view tree.
        activity.findViewById(R.id.indicator_imageview).performClick();
        waitFor("the category popup", () -> activity.findViewById(R.id.indicator_gridview) != null);
        // With the popup open, back only closes it: no exit toast is shown and the activity keeps
        // running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the popup to close", () -> activity.findViewById(R.id.indicator_gridview) == null);
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_PopupWindow).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startSendsBothUsageCounters() throws Exception {
        // The counters answer on background threads and log under this tag; waiting for exactly
        // two entries means both requests have completed.
        waitFor("both counters answered", () -> ShadowLog.getLogsForTag("统计=onSuccees").size() == 2);
        // Each counter answers with its number of devices, which it gives only for a device id.
        for (ShadowLog.LogItem answer : ShadowLog.getLogsForTag("统计=onSuccees")) {
            // Each message must end in a positive integer with no leading zero; the message is
            // also passed as the failure text.
            assertTrue(answer.msg, answer.msg.matches("统计=onSuccees: [1-9][0-9]*"));
        }
    }

    /** The bottom bar adapter binds every slot of the items it is given, fewer or more than five. */
    @Test
    public void theBottomBarBindsShortAndLongItemLists() {
        // Lists of 3 and 6 items fall on either side of five, so both a short list and a long list
        // are bound.
        for (int count : new int[] {3, 6}) {
            List<BottomNavModel.BottomPicItem> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                BottomNavModel.BottomPicItem item = new BottomNavModel.BottomPicItem();
                item.picTitle = "Tab " + i;
                item.normalPicAddr = "http://img.example/tab/" + i + ".png";
                item.selectedPicAddr = "http://img.example/tab/" + i + "s.png";
                items.add(item);
            }
            BottomNavAdapter bar = new BottomNavAdapter(activity, items);
            for (int i = 0; i < count; i++) {
                // Each slot is inflated fresh with no convertView and a null parent; the picture
                // addresses are set on the items, but only the title text is checked.
                View slot = bar.getView(i, null, null);
                assertEquals("Tab " + i, ((TextView) slot.findViewById(R.id.bottom_text)).getText().toString());
            }
        }
    }
}
