/*
 * Shows a grid of icons by passing each URL to GlideImageLoader.loadImageFitWidth. setIconUrls
 * must be called before the grid asks for its count, because getCount reads the list directly.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.util.GlideImageLoader;

import java.util.ArrayList;

/**
 * 顶部图标网格适配器
 */

public class TopIconAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setIconUrls is called; getCount, getItem and getView all dereference it.
     */
    private ArrayList<String> iconUrls;
    private LayoutInflater inflater;

    public TopIconAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setIconUrls(ArrayList<String> iconUrls) {
        this.iconUrls = iconUrls;
    }

    @Override
    public int getCount() {
        return !iconUrls.isEmpty() && iconUrls.size() > 0 ? iconUrls.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return !iconUrls.isEmpty() && iconUrls.size() > 0 ? iconUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no holder is kept
        // and nothing is reused.
        convertView = inflater.inflate(R.layout.header_top_gridview_item, null);
        ImageView iconImage = (ImageView) convertView.findViewById(R.id.iv_top);
        if (!iconUrls.isEmpty() && iconUrls.size() > 0) {
            GlideImageLoader.loadImageFitWidth(context, iconUrls.get(position), iconImage);
        }
        return convertView;
    }
}
