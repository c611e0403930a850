/*
 * Checks BaseFragment's callback order by adding a recording subclass to a plain activity and
 * toggling it with hide and show transactions. Page appends each callback's name to calls, and the
 * test compares the whole list against the expected sequence.
 */
package com.zalletix.projects.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A page loads once; hiding it calls onFirstHidden once, then onHidden; showing it calls onVisible. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public View createContentView() {
            calls.add("createContentView");
            return new View(context);
        }

        @Override
        public void initViews() {
            calls.add("initViews");
            // Reports success for the load as soon as the views exist.
            setLoadResult(LoadingPage.LoadResult.success);
        }

        @Override
        public void loadData() {
            calls.add("loadData");
        }

        @Override
        public void onVisible() {
            calls.add("onVisible");
        }

        @Override
        public void onFirstHidden() {
            calls.add("onFirstHidden");
        }

        @Override
        public void onHidden() {
            calls.add("onHidden");
        }
    }

    @Test
    public void visibilityCallbacksFollowHideAndShow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Page page = new Page();
        // commitNow runs each transaction at once, so every hide or show has fired its callback
        // before the next line.
        manager.beginTransaction().add(android.R.id.content, page).commitNow();
        // The root view is a LoadingPage, not the plain View that createContentView returned.
        assertTrue(page.getView() instanceof LoadingPage);

        manager.beginTransaction().hide(page).commitNow();
        manager.beginTransaction().show(page).commitNow();
        manager.beginTransaction().hide(page).commitNow();
        manager.beginTransaction().show(page).commitNow();
        manager.beginTransaction().hide(page).commitNow();

        // No onVisible comes with the first add. The first hide gives onFirstHidden and only later
        // hides give onHidden, while the three load steps each happen once.
        assertEquals(Arrays.asList("createContentView", "initViews", "loadData",
                "onFirstHidden", "onVisible", "onHidden", "onVisible", "onHidden"), page.calls);
    }
}
