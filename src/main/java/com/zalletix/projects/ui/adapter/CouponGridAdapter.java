/*
 * Shows coupon categories as grid cells with an image and a title, loading each image from its
 * address through GlideImageLoader. The index recorded by setSelectedPosition gets a red title and
 * every other cell gets the normal title color. The adapter does not refresh itself when the
 * selection changes.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.util.GlideImageLoader;

import java.util.List;

/**
 * 优惠券分类网格适配器，选中项标题显示为红色
 */
public class CouponGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first category is red until another one is chosen.
     */
    private int selectedPosition = 0;
    private List<CouponModel.CouponCateItem> items;

    public CouponGridAdapter(Context context, List<CouponModel.CouponCateItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null or empty lists give zero cells, so getView, which indexes items directly, is never
        // called.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && items.size() > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.header_gridview_item, null);
            holder = new CouponViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.header_image);
            holder.title = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);

            com.zhy.autolayout.c.b.e(convertView);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).picTitle);
        GlideImageLoader.loadImage(context, items.get(position).picAddr, holder.image);
        // Every bind ends with an explicit color from the branch below, so a reused cell never
        // keeps red from another position.
        holder.title.setTextColor(context.getResources().getColor(R.color.colortTitleColor2));
        if (selectedPosition == position)
            holder.title.setTextColor(Color.RED);
        else
            holder.title.setTextColor(context.getResources().getColor(R.color.colortTitleColor2));
        return convertView;
    }

    /**
     * Views of one cell, kept in the cell view's tag for reuse.
     */
    public class CouponViewHolder {
        ImageView image;
        TextView title;
    }
}
