/*
 * Builds a FlowTagLayout in code with a FlowTagAdapter of four tags and clicks three of them. It
 * then checks both what the select listener was told and which children end up selected.
 */
package com.zalletix.projects.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalletix.projects.ui.adapter.FlowTagAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    @Test
    public void singleChoiceKeepsOnlyTheLastSelectableTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowTagLayout layout = new FlowTagLayout(activity, null);
        final List<List<Integer>> reported = new ArrayList<>();
        layout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onTagSelect(FlowTagLayout parent, List<Integer> positionList) {
                reported.add(positionList);
            }
        });
        // Mode 1 is the mode under test, in which a new click drops the earlier selection.
        layout.setTagCheckedMode(1);
        FlowTagAdapter<String> adapter = new FlowTagAdapter<>(activity);
        layout.setAdapter(adapter);
        // Items are set after the adapter is attached, and the clicks below rely on the layout
        // then holding one child per tag.
        adapter.setItems(Arrays.asList("dress", "shoes", "bag", "hat"));

        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        layout.getChildAt(1).performClick();

        // Each report lists just the clicked position, e.g. [2] after the second click, not [0,
        // 2].
        assertEquals(Arrays.asList(Collections.singletonList(0), Collections.singletonList(2),
                Collections.singletonList(1)), reported);
        assertFalse(layout.getChildAt(0).isSelected());
        assertTrue(layout.getChildAt(1).isSelected());
        assertFalse(layout.getChildAt(2).isSelected());
    }
}
