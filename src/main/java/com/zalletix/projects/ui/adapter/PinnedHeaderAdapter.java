/*
 * Builds a list in which each row holds a header label and a nested goods grid, and supplies
 * PinnedHeaderListView with section data for its floating header. Rows are grouped by HeaderItem
 * title: a row starts a section when its title differs from the previous row's, and ends one when
 * the next row's title differs. getView shows the header label only on section starts and gives
 * each row a new ClassifyGridAdapter for its position. Scrolling passes the first visible row to
 * configureHeaderView, and getPinnedViewType and configurePinnedHeader report that row's section
 * state and title.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.MyCustomGridView;
import com.zalletix.projects.custom.PinnedHeaderListView;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.fragment.PinnedHeaderListViewFragment;

import java.util.List;

/**
 * 带悬停分组标题的列表适配器，每一项内嵌一个商品网格
 */
public class PinnedHeaderAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderProvider {

    private static final String TAG = PinnedHeaderAdapter.class.getSimpleName();

    private Context context;
    private int columnCount;
    private LayoutInflater inflater;
    private List<PinnedHeaderListViewFragment.HeaderItem> sections;
    /**
     * Shared by every row's grid adapter; each row's grid is built from it together with that
     * row's position.
     */
    private ClassifyModel model;

    public PinnedHeaderAdapter(Context context, ClassifyModel model, List<PinnedHeaderListViewFragment.HeaderItem> sections, int columnCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.sections = sections;
        this.model = model;
        this.columnCount = columnCount;
    }

    @Override
    public int getCount() {
        return sections != null && sections.size() > 0 ? sections.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing, which lets isSectionEnd
        // treat the last row safely.
        return this.sections != null && position < getCount() ?
                this.sections.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PinnedHeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pinnedheader_listview, null);
            holder = new PinnedHeaderViewHolder();
            holder.header = (TextView) convertView.findViewById(R.id.title);
            holder.goodsGrid = (MyCustomGridView) convertView.findViewById(R.id.goodsGridView);
            convertView.setTag(holder);
        } else {
            holder = (PinnedHeaderViewHolder) convertView.getTag();
        }
        // A new grid adapter is created on every bind, so a recycled row never shows the grid of
        // its previous position.
        ClassifyGridAdapter adapter = new ClassifyGridAdapter(context, model, position);
        holder.goodsGrid.setAdapter(adapter);
        PinnedHeaderListViewFragment.HeaderItem item = (PinnedHeaderListViewFragment.HeaderItem) getItem(position);
        // For the titles A, A, B, rows 0 and 2 show the header label and row 1 hides it.
        boolean isSection = isSectionStart(position);
        if (isSection) {
            holder.header.setText(item.getTitle());
            holder.header.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Only a PinnedHeaderListView receives the first visible position; other list types are
        // ignored.
        if (view instanceof PinnedHeaderListView)
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public int getPinnedViewType(int position) {
        // Type 0 when there are no rows or the position is negative, 2 when the row ends its
        // section, and 1 otherwise. For the titles A, A, B, position 0 gives 1, position 1 gives
        // 2, and position 2 gives 1 because no next row exists.
        int type = 0;
        if (getCount() == 0 || position < 0) {
            type = 0;
        } else if (isSectionEnd(position)) {
            type = 2;
        } else {
            type = 1;
        }

        return type;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        PinnedHeaderListViewFragment.HeaderItem item = (PinnedHeaderListViewFragment.HeaderItem) getItem(position);
        String titleString = item.getTitle();
        // When the title is empty the header text is left as it is, so the previous section's
        // title stays shown.
        if (!TextUtils.isEmpty(titleString)) {
            ((TextView) header.findViewById(R.id.header)).setText(titleString);
        }
    }

    /**
     * Row 0 always starts a section. A null item or null title on either compared row counts as no
     * start.
     */
    private boolean isSectionStart(int position) {
        boolean isSection = false;
        if (position == 0) {
            isSection = true;
        } else if (position < 0) {
            isSection = false;
        } else {
            PinnedHeaderListViewFragment.HeaderItem item =
                    (PinnedHeaderListViewFragment.HeaderItem) getItem(position);
            PinnedHeaderListViewFragment.HeaderItem preItem =
                    (PinnedHeaderListViewFragment.HeaderItem) getItem(position - 1);
            if (null != item && null != preItem) {
                String title = item.getTitle();
                String preTitle = preItem.getTitle();
                isSection = null != preTitle && null != title && !title.equals(preTitle);
            }
        }

        return isSection;
    }

    /**
     * False for the last row, because getItem returns null past the end; a null title on either
     * row also gives false.
     */
    private boolean isSectionEnd(int position) {
        boolean isSection = false;
        PinnedHeaderListViewFragment.HeaderItem item =
                (PinnedHeaderListViewFragment.HeaderItem) getItem(position);
        PinnedHeaderListViewFragment.HeaderItem nextItem =
                (PinnedHeaderListViewFragment.HeaderItem) getItem(position + 1);
        if (null != item && null != nextItem) {
            String title = item.getTitle();
            String nextTitle = nextItem.getTitle();
            isSection = null != title && null != nextTitle && !title.equals(nextTitle);
        }
        return isSection;
    }

    /**
     * Views of one row, kept in the row view's tag for reuse.
     */
    private class PinnedHeaderViewHolder {
        TextView header;
        MyCustomGridView goodsGrid;
    }
}
