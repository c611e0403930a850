/*
 * Backs a grid with the subcategories of one category in a ClassifyModel, chosen by the index
 * given at construction. Each cell shows the subcategory's cover image and name, and a tap opens
 * SubClassificationFragmentActivity with that subcategory in the intent extras. Cells are recycled
 * through a ViewHolder kept in the view's tag. Binding and the click both read the model by the
 * cell's position.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.SubClassificationFragmentActivity;
import com.zalletix.projects.util.GlideImageLoader;

public class ClassifyGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ClassifyModel classifyModel;
    /**
     * Index into classifyModel.categories. It must be valid for the model, since count, item and
     * view lookups all read that category directly.
     */
    private int categoryIndex;

    public ClassifyGridAdapter(Context context, ClassifyModel classifyModel, int categoryPosition){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.classifyModel = classifyModel;
        this.categoryIndex = categoryPosition;
    }

    @Override
    public int getCount() {
        // A null model gives 0 cells. Otherwise the count is the size of the chosen category's
        // subcategory list, so 8 subcategories give 8 cells.
        if(classifyModel != null && classifyModel.categories.get(categoryIndex).subCategories.size() > 0){
            return classifyModel.categories.get(categoryIndex).subCategories.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the subcategory at position, or null when the model is null or the category has
        // no subcategories.
        if(classifyModel != null && classifyModel.categories.get(categoryIndex).subCategories.size() > 0){
            return classifyModel.categories.get(categoryIndex).subCategories.get(position);
        }else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new view is inflated only when the grid has none to reuse. The holder stored in its
        // tag lets a recycled view skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout_* attributes on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_pinnedheader_grid, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_iv_gridview);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        GlideImageLoader.loadImage(context, classifyModel.categories.get(categoryIndex).subCategories.get(position).coverImage, holder.imageView);
        holder.nameView.setText(classifyModel.categories.get(categoryIndex).subCategories.get(position).name);

        // The listener is replaced on every bind, so a recycled view opens the subcategory it now
        // shows rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The started activity receives the subcategory's name and id under the
                // keys "name" and "subIconUrl".
                Intent intent = new Intent(context, SubClassificationFragmentActivity.class);
                Bundle data = new Bundle();
                data.putString("name", classifyModel.categories.get(categoryIndex).subCategories.get(position).name);
                data.putString("subIconUrl", classifyModel.categories.get(categoryIndex).subCategories.get(position).id);
                intent.putExtras(data);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView nameView;
    }
}
