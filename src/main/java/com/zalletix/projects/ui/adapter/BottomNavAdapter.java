/*
 * Backs a bottom navigation grid whose cells each show an icon and a title, with a red title on
 * the selected cell and the normal title color on the others. Each bind first fills the cell from
 * values kept in shared preferences under per-slot keys. When an item list is set, the bind then
 * writes every item's addresses and title into those keys and redraws the cell from them through
 * ImageTransform. The scratch lists are filled and emptied inside each getView call, so they carry
 * no state from one bind to the next.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.BottomNavModel;
import com.zalletix.projects.util.SharePreferencesUtil;
import com.zalletix.projects.util.image.ImageTransform;
import com.zalletix.projects.util.image.ImageUrlKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomNavAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private HashMap<String, Integer> normalIndexMap;
    private HashMap<String, Integer> selectedIndexMap;
    /**
     * Position drawn as selected; it starts at 0, so the first cell is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition;
    private ArrayList<Map<String, Integer>> normalMaps = new ArrayList<>();
    private ArrayList<Map<String, Integer>> selectedMaps = new ArrayList<>();

    /**
     * Scratch lists filled from the cache after the new items are written, indexed by item
     * position, and emptied before getView returns.
     */
    private ArrayList<String> normalAddrs = new ArrayList<>();
    private ArrayList<String> selectedAddrs = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * Scratch lists filled from the cache before any new items are written, with one entry for
     * each slot up to getCount().
     */
    private ArrayList<String> normalUrls = new ArrayList<>();
    private ArrayList<String> selectedUrls = new ArrayList<>();

    /**
     * Latest navigation items; when null or empty, cells are drawn only from cached values.
     */
    private List<BottomNavModel.BottomPicItem> items;

    /**
     * Leaves items null, so getCount reports five slots and every cell is drawn from cache slots 0
     * to 4 until setItems is called.
     */
    public BottomNavAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BottomNavAdapter(Context context, List<BottomNavModel.BottomPicItem> items) {
        if (normalMaps != null && normalMaps.size() > 0) {
            normalMaps.clear();
            selectedMaps.clear();
        }
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the item list but does not call notifyDataSetChanged itself; the next getView both
     * caches and shows the new values.
     */
    public void setItems(List<BottomNavModel.BottomPicItem> items) {
        if (normalMaps != null && normalMaps.size() > 0) {
            normalMaps.clear();
            selectedMaps.clear();
        }
        this.items = items;
    }

    @Override
    public int getCount() {
        // With no items there are still five cells; with 3 items there are 3 cells, and getView
        // rewrites cache keys _0 to _2.
        return items != null && items.size() > 0 ? items.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > 0 ? items.get(position) : 5;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BottomNavViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_bottom_gridview_item, null);
            holder = new BottomNavViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.bottom_image);
            holder.label = (TextView) convertView.findViewById(R.id.bottom_text);
            convertView.setTag(holder);
        } else {
            holder = (BottomNavViewHolder) convertView.getTag();
        }

        // Resets the title color that a reused view may still carry from a previously selected
        // cell; the branches below set it again.
        holder.label.setTextColor(context.getResources().getColor(R.color.colortTitleColor2));
        // 先用本地缓存的图标和标题显示
        for (int i = 0; i < getCount(); i++) {
            // Keys picAddrNormal_i, picAddrSelected_i and picTitle_i hold slot i. A missing key
            // reads as an empty string.
            normalUrls.add(SharePreferencesUtil.getString(context, "picAddrNormal_" + i, ""));
            selectedUrls.add(SharePreferencesUtil.getString(context, "picAddrSelected_" + i, ""));
            titles.add(SharePreferencesUtil.getString(context, "picTitle_" + i, ""));
        }
        // Each cached list holds one entry per slot during this call.
        if (selectedPosition == position) {
            Glide.with(context).load(selectedUrls.get(position)).placeholder(0).into(holder.icon);
            holder.label.setTextColor(context.getResources().getColor(R.color.Red));
            holder.label.setText(titles.get(position));
        } else {
            Glide.with(context).load(normalUrls.get(position)).placeholder(0).into(holder.icon);
            holder.label.setTextColor(context.getResources().getColor(R.color.colortTitleColor2));
            holder.label.setText(titles.get(position));
        }
        // The lists are emptied after each bind so the next call again starts from fresh
        // entries.
        if (!normalUrls.isEmpty()) {
            normalUrls.clear();
            selectedUrls.clear();
            titles.clear();
        }
        // 有新数据时写入缓存并重新显示
        if (items != null && items.size() > 0) {
            // The title is shown straight from the item before the cache is rewritten, so it does
            // not wait for the write and read-back below.
            holder.label.setText(items.get(position).picTitle);
            // Reads every item. The values are written to the cache before being read back, so a
            // later start shows them before new data arrives.
            for (int i = 0; i < items.size(); i++) {
                SharePreferencesUtil.putString(context, "picAddrNormal_" + i, items.get(i).normalPicAddr);
                SharePreferencesUtil.putString(context, "picAddrSelected_" + i, items.get(i).selectedPicAddr);
                SharePreferencesUtil.putString(context, "picTitle_" + i, items.get(i).picTitle);
                normalAddrs.add(SharePreferencesUtil.getString(context, "picAddrNormal_" + i, ""));
                selectedAddrs.add(SharePreferencesUtil.getString(context, "picAddrSelected_" + i, ""));
                titles.add(SharePreferencesUtil.getString(context, "picTitle_" + i, ""));
            }
            if (selectedPosition == position) {
                // The selected cell loads its selected address through ImageTransform with an
                // ImageUrlKey. A Glide load into the same ImageView replaces the cached-URL load
                // started above, so with items set this request decides the final icon.
                Glide.with(context).using(new ImageTransform(context)).load(new ImageUrlKey(selectedAddrs.get(position))).placeholder(0).into(holder.icon);
                holder.label.setTextColor(context.getResources().getColor(R.color.Red));
                holder.label.setText(items.get(position).picTitle);
            } else {
                Glide.with(context).using(new ImageTransform(context)).load(new ImageUrlKey(normalAddrs.get(position))).placeholder(0).into(holder.icon);
                holder.label.setTextColor(context.getResources().getColor(R.color.colortTitleColor2));
                holder.label.setText(items.get(position).picTitle);
            }
            // Emptied like the cached lists above, so the next bind reads the current items.
            normalAddrs.clear();
            selectedAddrs.clear();
            titles.clear();
        }
        return convertView;
    }

    /**
     * Views of one cell, kept in the cell view's tag so a reused view skips findViewById.
     */
    static class BottomNavViewHolder {
        ImageView icon;
        TextView label;
    }
}
