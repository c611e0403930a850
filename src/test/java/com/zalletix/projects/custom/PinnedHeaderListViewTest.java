/*
 * Drives PinnedHeaderListView.configureHeaderView directly with a fixed 150 px header and ten 100
 * px rows, switching the pinned type that the adapter reports for every position. The adapter
 * records the alpha it receives, so the test reads both the header's placement and the fade the
 * list asked for.
 */
package com.zalletix.projects.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinnedHeaderListViewTest {

    /** Rows 100 px high under a 150 px header; the pinned type is whatever the test sets. */
    private static class Rows extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderProvider {
        /**
         * Returned for every position by getPinnedViewType; 0, 1 and 2 give the three cases
         * tested.
         */
        int type;
        /**
         * -1 marks that configurePinnedHeader was never called.
         */
        int alpha = -1;

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return row;
        }

        @Override
        public int getPinnedViewType(int position) {
            return type;
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            this.alpha = alpha;
        }
    }

    @Test
    public void headerIsHiddenPinnedOrPushedUpByTheRowType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PinnedHeaderListView list = new PinnedHeaderListView(activity, null);
        TextView header = new TextView(activity);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        list.setPinnedHeader(header);
        Rows rows = new Rows();
        list.setAdapter(rows);
        // An exact 480 by 800 measure and layout places the rows, so row 0 spans 0 to 100 when the
        // header is configured.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Type 0 hides the header without calling configurePinnedHeader, so alpha stays -1.
        list.configureHeaderView(0);
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(-1, rows.alpha);

        rows.type = 1;
        // Type 1 pins the header at the top, fully opaque.
        list.configureHeaderView(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(0, header.getTop());
        assertEquals(255, rows.alpha);

        // The first row ends at 100, so the 150 px header is pushed up by 50 and fades to 100/150.
        rows.type = 2;
        list.configureHeaderView(0);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(-50, header.getTop());
        // 255 * 100 / 150 = 170, and 100 - 150 gives the top of -50.
        assertEquals(170, rows.alpha);
    }
}
