/*
 * Fills a grid of image and title cells from advertisement category entries, loading each picture
 * with Glide from the entry's address and reusing cell views through a holder kept in their tag.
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
import com.zalletix.projects.model.RotateModel;

import java.util.List;

public class RotateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Entries bound by position; each supplies the picAddr and picTitle for one cell.
     */
    private List<RotateModel.RotateData.IndexAdCate> slides;

    public RotateAdapter(Context context, List<RotateModel.RotateData.IndexAdCate> slides) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.slides = slides;
    }

    @Override
    public int getCount() {
        // Null or empty lists give zero cells, so getView is never called for them.
        return slides != null && slides.size() > 0 ? slides.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return slides != null && slides.size() > 0 ? slides.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row keeps its holder in its tag; a passed-in convertView gives it back. Image and
        // title are set for this position either way.
        RotateViewHolder holder;
        if (convertView == null) {
            holder = new RotateViewHolder();
            convertView = inflater.inflate(R.layout.header_gridview_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.header_image);
            holder.title = (TextView) convertView.findViewById(R.id.header_text);
            convertView.setTag(holder);

            com.zhy.autolayout.c.b.e(convertView);
        } else {
            holder = (RotateViewHolder) convertView.getTag();
        }
        // Loading into a reused ImageView replaces any Glide request still running for that view's
        // previous position.
        Glide.with(context).load(slides.get(position).picAddr).into(holder.image);
        holder.title.setText(slides.get(position).picTitle);
        return convertView;
    }

    /**
     * Image and title views of one cell.
     */
    private class RotateViewHolder {
        ImageView image;
        TextView title;
    }
}
