/*
 * Builds a SpringView with no attributes, lets the manager from SpringViewManager.getInstance()
 * attach a header and a footer to it, and checks the classes of the view's children.
 */
package com.zalletix.projects.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.springviewlibrary.widget.SpringView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpringViewManagerTest {

    @Test
    public void theHeaderAndFooterSetGoOnTheSpringView() {
        Context context = RuntimeEnvironment.getApplication();
        SpringView springView = new SpringView(context, null);
        // The view is set first, so that setHeader and setFooter have a view to add to.
        SpringViewManager.getInstance().setSpringView(springView).setHeader(context).setFooter(context);

        // Comparing sets ignores the order of the children and counts two children of one class
        // once, so only which classes are present is checked.
        Set<Class<?>> shown = new HashSet<>();
        for (int i = 0; i < springView.getChildCount(); i++) shown.add(springView.getChildAt(i).getClass());
        Set<Class<?>> expected = new HashSet<>();
        expected.add(com.springviewlibrary.a.h.class);
        expected.add(com.springviewlibrary.a.g.class);
        assertEquals(expected, shown);
    }
}
