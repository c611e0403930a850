/*
 * Backs a FlowTagLayout with tag views. It owns its own item list: addItems appends to it,
 * setItems replaces it, and both end in one notifyDataSetChanged so the layout rebuilds. Each tag
 * is inflated from tag_item and shows the item's text only when the item is a String, so items of
 * any other type give an empty tag. Every position is selectable.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.custom.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowTagAdapter<T> extends BaseAdapter implements FlowTagLayout.TagAdapter {

    private final Context context;
    /**
     * The list is final and starts empty in the constructor, so getCount is 0 until items are
     * added. setItems clears the list without notifying and relies on addItems to send the single
     * change notice.
     */
    private final List<T> items;

    public FlowTagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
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
        View view = LayoutInflater.from(this.context).inflate(R.layout.tag_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        T item = items.get(position);
        if (item instanceof String) {
            tv.setText((String) item);
        }
        return view;
    }

    public void addItems(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        items.clear();
        addItems(data);
    }

    @Override
    public boolean isSelectableAt(int position) {
        return true;
    }
}
