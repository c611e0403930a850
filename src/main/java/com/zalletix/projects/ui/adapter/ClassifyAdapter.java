/*
 * Lists category names taken from maps under the key goodsname and marks one row as selected with
 * red text, a drawable background and a white right line. Every bind first applies the unselected
 * look and then overrides it for the selected row. setSelectedPosition only records the index and
 * does not refresh the list itself.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import java.util.List;
import java.util.Map;

/**
 * 分类列表适配器，选中项高亮显示
 */
public class ClassifyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first category is highlighted before any choice is made.
     */
    private int selectedPosition = 0;
    /**
     * Each map supplies its row title under the goodsname key; the list must be non-null because
     * getCount reads its size directly.
     */
    private List<Map<String, String>> items;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public ClassifyAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 分类项目适配器

        ClassifyViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_classify_listview, null);
            holder = new ClassifyViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_goodsname);
            holder.rightLine = convertView.findViewById(R.id.line_right);
            holder.bottomLine = convertView.findViewById(R.id.line_bottom);
            convertView.setTag(holder);

        } else {
            holder = (ClassifyViewHolder) convertView.getTag();
        }

        // 主布局背景颜色
        holder.titleView.setTextColor(context.getResources().getColor(R.color.colortTitleColor));
        // These defaults are applied on every bind, before the selection check, so a view recycled
        // from the highlighted row loses its drawable and white line.
        holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.Gray_f8));
        holder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.Gray_C));
        holder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.Gray_C));
        holder.titleView.setText((items.get(position)
                .get("goodsname")));
        if (selectedPosition == position) {
            // 选中项背景
            holder.titleView.setTextColor(context
                    .getResources().getColor(R.color.Red));
            holder.titleView.setBackground(context
                    .getResources().getDrawable(R.drawable.classify));
            holder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.white));
            // The bottom line of the last row turns translucent only when that row is selected.
            // For example, with 6 items, selecting index 5 hides that line, while a selected row
            // at index 2 keeps the gray line set above.
            if(selectedPosition==items.size()-1)
                holder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.translucent));
        } else {
            // 其它背景
            holder.titleView
                    .setTextColor(context.getResources().getColor(R.color.colortTitleColor));
            holder.titleView.setBackgroundColor(context.getResources().getColor(R.color.Gray_f8));
            holder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.Gray_C));
            holder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.Gray_C));
        }

        return convertView;
    }

    /**
     * Views of one row, kept in the row view's tag so a recycled view skips findViewById.
     */
    class ClassifyViewHolder {
        TextView titleView;
        View rightLine, bottomLine;
    }

}
