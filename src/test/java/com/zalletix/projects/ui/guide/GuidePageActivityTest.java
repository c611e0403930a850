/*
 * Builds GuidePageActivity and checks it shows three pages with a three-dot CircleIndicator. Only
 * a tap on the last page starts MainActivity and finishes the guide. A second GuidePageActivity
 * built afterwards goes straight to WelcomeActivity and finishes, which relies on state the first
 * one left behind.
 */
package com.zalletix.projects.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    /** The guide page the pager's adapter added for position. */
    private static Fragment page(GuidePageActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<item id>",
        // and the item id defaults to the position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensTheMainScreenOnce() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((CircleIndicator) guide.findViewById(R.id.circle_indicator)).getChildCount());

        // Only the last page reacts to a tap.
        page(guide, 0).getView().findViewById(R.id.relativelayout).performClick();
        // A null here means the tap on page 0 started nothing.
        assertNull(shadowOf(guide).getNextStartedActivity());
        // ViewPager creates only pages within one of the current item by default, so page 2's
        // fragment exists only after the pager moves; idle runs that creation.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        page(guide, 2).getView().findViewById(R.id.relativelayout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The guide finishes itself after starting the main screen, so it is shown once.
        assertTrue(guide.isFinishing());

        // The guide was seen for this version: the next start goes to the splash.
        GuidePageActivity again = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
