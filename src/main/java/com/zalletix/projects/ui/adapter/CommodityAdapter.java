/*
 * Shows goods rows with an image, title, sales count, coupon note, price and new tag, plus a
 * favorite button backed by a local database helper. Each bind looks up the displayed title in the
 * database and sets the button icon from the result. It also installs a click listener that adds
 * the item when no stored title matches and deletes it when the stored title equals the item's
 * title. collectDao and favoriteTitle are fields shared by all rows; each bind overwrites them,
 * and listeners read them when clicked.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.sqllite.Collect;
import com.zalletix.projects.sqllite.CollectDbHelper;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表适配器，支持收藏与取消收藏
 */
public class CommodityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Recreated on every bind that has items; click listeners read this field at click time, so
     * they use the most recent helper.
     */
    private CollectDbHelper collectDao;
    /**
     * Result of the latest title lookup, shared by all rows and overwritten by each bind and each
     * click.
     */
    private String favoriteTitle;
    private List<CommodityModel.GoodsItem> items;
    /**
     * Rebuilt on each favorite click with one map per stored record, holding that record's title
     * under the key title.
     */
    private List<Map<String, String>> collectList = null;

    public CommodityAdapter(Context context, List<CommodityModel.GoodsItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null or empty items give zero rows, so getView is never asked for a position.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null && items.size() > 0 ? items.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CommodityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recyclerview, null);
            holder = new CommodityViewHolder(convertView);
            convertView.setTag(holder);
            com.zhy.autolayout.c.b.e(convertView);
        } else {
            holder = (CommodityViewHolder) convertView.getTag();
        }
        if (items != null && items.size() > 0) {
            GlideImageLoader.loadImage(context, items.get(position).picUrl, holder.image);
            holder.title.setText(items.get(position).title);
            holder.volume.setText("已售" + items.get(position).volume + "件");
            // Reset to the unselected icon first because a recycled row may still show the
            // favorite icon; the database lookup below sets the final state.
            holder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_nor);
            // The coupon note is hidden only when the amount is the string 0; any other amount is
            // shown as 已优惠 N 元.
            if ("0".equals(items.get(position).couponAmount)) {
                holder.presentation.setVisibility(View.GONE);
            } else {
                holder.presentation.setVisibility(View.VISIBLE);
                holder.presentation.setText("已优惠 " + items.get(position).couponAmount + " 元");
            }
            holder.price.setText(AppUtils.makeEnlargedText(items.get(position).couponPrice));
            holder.newTag.setVisibility(View.GONE);
            if ("1".equals(items.get(position).isNew)) {
                holder.newTag.setVisibility(View.VISIBLE);
            } else {
                holder.newTag.setVisibility(View.GONE);
            }
            // Captured as finals for the click listener. Title, volume and price are read back
            // from the TextViews, so a volume of 120 is stored as the display text 已售120件 rather
            // than as the number.
            final CommodityViewHolder currentHolder = holder;
            final String title = holder.title.getText().toString();
            final String volume = holder.volume.getText().toString();
            final String price = holder.price.getText().toString();
            final String clickUrl = items.get(position).clickUrl;
            final String picUrl = items.get(position).picUrl;
            final String sharedTitle = items.get(position).sharedTitle;
            final String content = items.get(position).content;
            collectDao = new CollectDbHelper(context);
            // A non-empty result means a record with this title is already stored, so the button
            // shows the selected icon.
            favoriteTitle = collectDao.queryTitle(title);
            if (!TextUtils.isEmpty(favoriteTitle)) {
                holder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_sel);
            } else {
                holder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_nor);
            }
            holder.collectButton.setOnClickListener(new View.OnClickListener() {// 收藏
                @Override
                public void onClick(View v) {
                    // The title is looked up again at click time, so the toggle follows the
                    // database as it is now rather than as it was at bind time.
                    List<Collect> list = collectDao.getAllCollects();
                    collectList = new ArrayList<>();
                    for (Collect collect : list) {
                        Map<String, String> map = new HashMap<>();
                        map.put("title", collect.title);
                        collectList.add(map);
                    }
                    favoriteTitle = collectDao.queryTitle(title);
                    // A click does nothing when the item's own title is empty.
                    if (!TextUtils.isEmpty(items.get(position).title)) {
                        Collect collect = new Collect();
                        collect.setTitle(title);
                        collect.setVolume(volume);
                        collect.setCouponPrice(price);
                        collect.setClickUrl(clickUrl);
                        collect.setPicUrl(picUrl);
                        collect.setSharedTitle(sharedTitle);
                        collect.setContent(content);
                        // Adds the record when no stored title matches. For example, a first click
                        // on a new item inserts it and switches the icon, and a second click finds
                        // the title and takes the delete branch.
                        if (TextUtils.isEmpty(favoriteTitle)) {// 收藏
                            collectDao.addCollect(collect);
                            currentHolder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_sel);
                            Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
                        } else {// 取消收藏
                            try {
                                // The delete runs only when the stored title equals this item's
                                // title.
                                if (favoriteTitle.equals(items.get(position).title)) {
                                    collectDao.deleteByTitle(title);
                                    currentHolder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_nor);
                                    Toast.makeText(context, "收藏取消", Toast.LENGTH_LONG).show();
                                }
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Looks up all row views once, when the row is inflated.
     */
    private class CommodityViewHolder {
        ImageView image;
        TextView title, volume, price, presentation, newTag;
        ImageButton collectButton;

        public CommodityViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_gridview_goodsAddr);
            title = (TextView) view.findViewById(R.id.tv_gridview_goodsTitle);
            volume = (TextView) view.findViewById(R.id.tv_gridview_volume);
            price = (TextView) view.findViewById(R.id.tv_gridview_goodsPrice);
            collectButton = (ImageButton) view.findViewById(R.id.ib_gridview_collect);
            newTag = (TextView) view.findViewById(R.id.tv_gridview_isNew);
            presentation = (TextView) view.findViewById(R.id.tv_presentation);
        }
    }
}
