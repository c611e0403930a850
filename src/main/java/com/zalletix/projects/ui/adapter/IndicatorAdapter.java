/*
 * Backs a grid of indicator titles from a string array, coloring the selected title red and the
 * rest with the normal title color. The selected position can be set with setSelectedPosition. A
 * position saved in shared preferences under "IndicatorFragment_position" overrides it on every
 * getView, so the saved value wins whenever it is a non-negative number.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.util.SharePreferencesUtil;

public class IndicatorAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] titles;

    public IndicatorAdapter(Context context, String[] titles) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Null or empty titles give 0 cells.
        if (titles != null && titles.length > 0) {
            return titles.length;
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (titles != null && titles.length > 0) {
            return titles[position];
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Starts at 0, so the first title is red until another position is set or saved.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // New cells are inflated only when none can be reused. The holder in the tag saves the
        // lookup on recycled cells.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_indecator,null);
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_item_indecator);
            convertView.setTag(holder);
            com.zhy.autolayout.c.b.e(convertView);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The normal color is set first and is replaced below only if this cell is the selected
        // one. A recycled cell therefore never keeps red from a previous position.
        holder.titleView.setTextColor(context.getResources().getColor(R.color.colortTitleColor2));
        holder.titleView.setText(titles[position]);

        // 优先使用已保存的选中位置
        String savedPosition = SharePreferencesUtil.getString(context, "IndicatorFragment_position", "");
        // The saved string must be a decimal integer, since Integer.valueOf throws
        // NumberFormatException on anything else. A value of -1 or lower keeps the in-memory
        // selection, while "2" turns the third title red.
        if (!TextUtils.isEmpty(savedPosition) && Integer.valueOf(savedPosition) > -1) {
            selectedPosition = Integer.valueOf(savedPosition);
        }

        if (selectedPosition == position) {
            holder.titleView.setTextColor(Color.RED);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colortTitleColor2));
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView titleView;
    }
}
