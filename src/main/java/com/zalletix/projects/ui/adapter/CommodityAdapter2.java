/*
 * Feeds a RecyclerView with goods rows, optionally preceded by one caller-supplied header view
 * that takes adapter position 0 and spans the full width of a grid. Each goods row shows picture,
 * title, formatted price, sold count, a new tag and a coupon line. Its favorite button adds or
 * removes the item in the local store reached through CollectDbHelper. Rows read from commodities,
 * while a non-empty extra list set by appendCommodities decides the row count. When a header
 * exists, positions used to read the list or passed to the click listener are shifted down by one.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.sqllite.Collect;
import com.zalletix.projects.sqllite.CollectDbHelper;
import com.zalletix.projects.ui.HighCommissionManager;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityAdapter2 extends RecyclerView.Adapter<CommodityAdapter2.ViewHolder> {

    private List<CommodityModel.GoodsItem> commodities;
    private Context context;
    private CommodityClickListener itemClickListener;

    /**
     * View type ids for the header row and goods rows. getItemViewType, onCreateViewHolder and the
     * span lookup compare against them.
     */
    private int TYPE_HEADER = 1001;
    private int TYPE_ITEM = 1002;

    public CommodityAdapter2(Context context) {
        this.context = context;
    }

    private boolean gridMode;
    private int columnCount;

    /**
     * No change notice is sent here, so the shown rows update only on a later notify.
     */
    public void setCommodities(List<CommodityModel.GoodsItem> commodities){
        this.commodities = commodities;
    }

    public void setItemClickListener(CommodityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setGridState(boolean gridMode, int columnCount) {
        this.gridMode = gridMode;
        this.columnCount = columnCount;
    }

    private View headerView;

    /**
     * The header takes position 0 and pushes every goods row down by one. The insert notice at 0
     * lets the RecyclerView shift existing rows instead of rebinding them all.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        if(footerView != null){
            notifyItemRemoved(0);
            notifyItemRangeChanged(0, commodities.size());
        }

    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while a header view is set. Every other
        // position is a goods row.
        if (getHeaderView() != null && position == 0){
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        ViewHolder holder;
        // The header holder wraps the caller's view itself rather than inflating a layout.
        if(TYPE_HEADER == viewType){
            holder = new ViewHolder(getHeaderView());
            return holder;
        }
        // Inflated with the container as parent but not attached, so the row layout's layout_*
        // attributes apply and RecyclerView adds the view itself.
        holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview, container, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int adapterPosition) {
        // Header rows get nothing bound, because their content comes from the view passed to
        // setHeaderView.
        if(getItemViewType(adapterPosition) != TYPE_HEADER){
            // With a header, row 1 shows item 0.
            final int position = getHeaderView() != null ? adapterPosition - 1 : adapterPosition;
            // The goods fields are bound only when the list has items. The item click listener
            // further down is set in either case.
            if(commodities != null && commodities.size() > 0){
                GlideImageLoader.loadImage(context, commodities.get(position).picUrl, holder.goodsImage);
                holder.goodsTitle.setText(commodities.get(position).title);
                // The price string is parsed before formatting, so "19.9" becomes 19.9. A string
                // that is not a number makes Double.valueOf throw NumberFormatException.
                holder.goodsPrice.setText(AppUtils.formatDecimal(Double.valueOf(commodities.get(position).price)));
                holder.goodsVolume.setText("已售" + commodities.get(position).volume + "件");

                holder.newTag.setVisibility(View.GONE);
                // Only the exact string "1" shows the new tag. Any other value, null included,
                // hides it.
                if ("1".equals(commodities.get(position).isNew)) {
                    holder.newTag.setVisibility(View.VISIBLE);
                }else {
                    holder.newTag.setVisibility(View.GONE);
                }

                // A coupon of exactly "0" hides the line. Any other value is shown, so "5" gives
                // 已优惠 5 元.
                if ("0".equals(commodities.get(position).coupon)) {
                    holder.presentationText.setVisibility(View.GONE);
                }else {
                    holder.presentationText.setText("已优惠 " + commodities.get(position).coupon + " 元");
                    holder.presentationText.setVisibility(View.VISIBLE);
                }

                // Java requires locals captured by the anonymous click listener to be final, so
                // the item's fields are copied here at bind time.
                final String title = commodities.get(position).title;
                final String volume = commodities.get(position).volume;
                final String coupon = commodities.get(position).coupon;
                final String clickUrl = commodities.get(position).clickUrl;
                final String picUrl = commodities.get(position).picUrl;
                final String sharedTitle = commodities.get(position).sharedTitle;
                final String content = commodities.get(position).content;
                final String numId = commodities.get(position).numId;

                // A new helper is made on each bind and stored in the shared collectDao field. The
                // favorite clicks of every row then use it.
                collectDao = new CollectDbHelper(context);
                // The lookup by numId returns the stored id, which decides which icon the row
                // starts with.
                favoriteId = collectDao.findNumId(numId);
                // A non-empty id from findNumId means the item is already stored, so it shows the
                // selected icon.
                if (!TextUtils.isEmpty(favoriteId)) {
                    holder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_sel);
                }else {
                    holder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_nor);
                }

                holder.collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击收藏
                        HighCommissionManager.getInstance().applyHighCommission(numId);

                        List<Collect> collects = collectDao.getAllCollects();

                        collectMaps = new ArrayList<>();

                        for (Collect collect : collects) {
                            Map<String,String> collectMap = new HashMap<>();
                            collectMap.put("title",collect.title);
                            collectMaps.add(collectMap);
                        }

                        // favoriteId is shared by all rows and was last set by whichever row bound
                        // most recently. It is read again here for this row's numId before
                        // choosing add or remove.
                        favoriteId = collectDao.findNumId(numId);
                        // An empty numId stores nothing and leaves the icon as it is.
                        if (!TextUtils.isEmpty(numId)) {
                            Collect collect = new Collect();
                            collect.setNumId(numId);
                            collect.setTitle(title);
                            collect.setVolume(volume);
                            collect.setCouponPrice(coupon);
                            collect.setClickUrl(clickUrl);
                            collect.setPicUrl(picUrl);
                            collect.setSharedTitle(sharedTitle);
                            collect.setContent(content);
                            // Not stored yet: the record is added, the icon switches to the
                            // selected one and the thumb-up animation plays.
                            if (TextUtils.isEmpty(favoriteId)) {
                                HighCommissionManager.getInstance().applyHighCommission(numId);
                                collectDao.addCollect(collect);
                                holder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_sel);
                                // 点赞动画
                                Animation anim = AnimationUtils.loadAnimation(context, R.anim.thumb_up_animation);
                                holder.collectButton.startAnimation(anim);
                            } else {
                                try {
                                    // Removal happens only when the stored id equals this row's
                                    // numId. The icon then reverts to the unselected one.
                                    if (favoriteId.equals(numId)) {
                                        collectDao.deleteByNumId(numId);
                                        holder.collectButton.setImageResource(R.drawable.ic_favor_deal_list_nor);
                                    }
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time from the holder's current layout
                    // position, so it follows rows that moved without a rebind. With a header,
                    // layout position 3 reports item 2.
                    final int layoutPosition = holder.getLayoutPosition() - (getHeaderView() != null ? 1 : 0);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, layoutPosition);
                    }
                }
            });
        }
    }

    public void setCommoditiesFromPosition(List<CommodityModel.GoodsItem> commodities, int newCount) {
        // Every row is rebound: the callers also pass here a list that a refresh has cleared and
        // refilled, where an insert notice past the end left rows that no longer exist.
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    private List<Map<String,String>> collectMaps = null;

    /**
     * Shared by every row: set on each bind and used by the favorite clicks.
     */
    private CollectDbHelper collectDao;
    /**
     * Last id looked up in the collect store. Each bind and each favorite click overwrite it.
     */
    private String favoriteId;

    private List<CommodityModel.GoodsItem> extraCommodities;

    public void setExtraCommodities(List<CommodityModel.GoodsItem> commodities) {
        this.extraCommodities = commodities;
    }

    private List<CommodityModel.GoodsItem> getExtraCommodities() {
        return extraCommodities;
    }

    public void appendCommodities(List<CommodityModel.GoodsItem> commodities, int count) {
        // After this, a non-empty extra list decides getItemCount in place of commodities, and
        // the rows bind it.
        setExtraCommodities(commodities);
        // Both fields now point at the same list object, so a change to that list shows through
        // either field.
        this.commodities = commodities;
        notifyItemRangeInserted(getExtraCommodities().size(), count);
    }

    @Override
    public int getItemCount() {
        // A non-empty extra list takes over the count. Otherwise the count is the commodities
        // size. Either way the header row is added, or zero when the list is null or empty.
        if (getExtraCommodities() != null && getExtraCommodities().size() > 0) {
            return getExtraCommodities().size() + (getHeaderView() != null ? 1 : 0);
        }

        return commodities != null && commodities.size() > 0 ? commodities.size() + (getHeaderView() != null ? 1 : 0) : 0;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches. The layout manager must therefore be set on the RecyclerView before the
        // adapter.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // With span count 2, the header takes 2 spans and each goods row takes 1, so goods
            // fill two columns under a full-width header.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // 头布局占满一整行
                    return getItemViewType(position) == TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView slideImage;
        ImageView slideNewBadge;
        TextView slideTitle;
        TextView slideSales;
        TextView slidePrice;
        TextView slideCoupon;
        TextView slideOriginalPrice;
        TextView slideSymbol;
        TextView slidePriceSymbol;

        ImageView goodsImage;
        TextView goodsTitle;
        TextView goodsPrice;
        TextView goodsVolume;
        TextView presentationText;
        TextView newTag;
        ImageButton collectButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // Which views get looked up depends on the lists at the moment the holder is created.
            // Slide views are found only while the extra list is non-empty, and goods views only
            // while commodities is non-empty. Otherwise those fields stay null.
            if (getExtraCommodities() != null && getExtraCommodities().size() > 0) {
                slideImage = (ImageView) itemView.findViewById(R.id.inner_slide_goods_image);
                slideNewBadge = (ImageView) itemView.findViewById(R.id.inner_slide_new);
                slideTitle = (TextView) itemView.findViewById(R.id.inner_slide_goods_tv);

                slideSales = (TextView) itemView.findViewById(R.id.inner_slide_goods_sales_volume);
                slidePrice = (TextView) itemView.findViewById(R.id.inner_slide_goodsPrice);
                slideCoupon = (TextView) itemView.findViewById(R.id.inner_slide_discount_coupon);
                slideOriginalPrice = (TextView) itemView.findViewById(R.id.inner_slide_original_price);
                slideSymbol = (TextView) itemView.findViewById(R.id.inner_slide_symbol);
                slidePriceSymbol = (TextView) itemView.findViewById(R.id.inner_slide_goodsPrice_symbol);
            }

            if (commodities != null && commodities.size() > 0) {
                goodsImage = (ImageView) itemView.findViewById(R.id.iv_gridview_goodsAddr);
                goodsTitle = (TextView) itemView.findViewById(R.id.tv_gridview_goodsTitle);
                goodsPrice = (TextView) itemView.findViewById(R.id.tv_gridview_goodsPrice);
                goodsVolume = (TextView) itemView.findViewById(R.id.tv_gridview_volume);
                presentationText = (TextView) itemView.findViewById(R.id.tv_presentation);
                newTag = (TextView) itemView.findViewById(R.id.tv_gridview_isNew);
                collectButton = (ImageButton) itemView.findViewById(R.id.ib_gridview_collect);
            }
        }
    }

    /**
     * Receives the clicked view and the item's position (header row not counted) read at click time.
     */
    public interface CommodityClickListener {
        void onItemClick(View view, int position);
    }
}
