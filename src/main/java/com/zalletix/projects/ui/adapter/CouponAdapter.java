/*
 * Binds goods items to cards in a RecyclerView. Each card shows the image, title, sales volume,
 * price, discount and an original price (price plus discount) drawn with a strike-through. A
 * non-empty imageUrl switches every card to ranked mode, which hides the new badge and shows a
 * backdrop image with the card's 1-based number. Clicks are passed to the GridItemListener given
 * to setOnItemClickListener. setData only replaces the list reference, so the caller must notify
 * the adapter afterwards.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.util.AppUtils;
import com.zalletix.projects.util.GlideImageLoader;

import java.util.List;

/**
 * 商品列表适配器
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * May be null, since one constructor never sets it; getItemCount and onBindViewHolder then
     * treat the list as empty.
     */
    private List<CommodityModel.GoodsItem> data;

    private View headerView;
    private View footerView;
    private int TYPE_HEADER = 1001;
    private int TYPE_ITEM = 1002;
    /**
     * Only the three-argument constructor sets this; when it is null or empty the ranked corner
     * frame stays hidden on every card.
     */
    private String imageUrl;

    private GridItemListener onItemClickListener;

    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public CouponAdapter(Context context, List<CommodityModel.GoodsItem> data) {
        this.context = context;
        this.data = data;
    }

    public CouponAdapter(Context context, List<CommodityModel.GoodsItem> data, String imageUrl) {
        this.context = context;
        this.imageUrl=imageUrl;
        this.data = data;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        this.notifyItemInserted(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setData(List<CommodityModel.GoodsItem> data) {
        this.data = data;
    }

    public void setOnItemClickListener(GridItemListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the item type, so each holder is built from item_listview_coupon.
        return TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_listview_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With a null or empty list nothing is bound, which matches getItemCount returning 0 in
        // that case.
        if (null == data || data.size() <= 0) {
            return;
        }
        GlideImageLoader.loadImage(this.context, data.get(position).image, holder.youhuiImage);
        holder.titleView.setText(data.get(position).title);
        holder.volumeView.setText(context.getString(R.string.goods_volume) + data.get(position).volume);
        holder.priceView.setText(AppUtils.makeEnlargedText(data.get(position).price));
        holder.discountView.setText(AppUtils.makeEnlargedText(data.get(position).discount));
        // price and discount are strings parsed with Double.valueOf, so a non-numeric value throws
        // NumberFormatException. For example, price "19.9" with discount "10" gives 29.9, which is
        // then formatted by AppUtils.formatDecimal.
        double price = Double.valueOf(data.get(position).price);
        double discount = Double.valueOf(data.get(position).discount);
        double originalPrice = price + discount;
        holder.originalPriceView.setText(context.getString(R.string.original_price_money_label) + AppUtils.formatDecimal(originalPrice));
        // Strike-through is added to the paint flags already set, such as anti-aliasing.
        holder.originalPriceView.getPaint().setFlags(holder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.newBadge.setVisibility(View.GONE);
        // Only the exact string "1" shows the badge; null or any other value hides it.
        if ("1".equals(data.get(position).isNew)) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        // Holders are recycled, so the frame is reset to hidden before the imageUrl check.
        // Otherwise a card reused from ranked mode would keep its corner visible.
        holder.leftTopFrame.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.newBadge.setVisibility(View.GONE);
            holder.leftTopFrame.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(this.context, imageUrl, holder.backdropImage);
            // Adding one to the zero-based position makes the first card show "1".
            holder.topNumView.setText((position + 1) + "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not taken from the bind call, so
                // the listener gets the holder's current place even if items shifted after
                // binding.
                int itemPosition = holder.getLayoutPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, itemPosition);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for null as well as empty, so the RecyclerView never calls size on a null
        // list.
        if (null == data || data.size() <= 0) {
            return 0;
        }
        return data.size();
    }

    public void insertItems(List<CommodityModel.GoodsItem> data, int count) {
        this.notifyItemRangeInserted(data.size() + 1, count);
    }

    /**
     * Looks up every child view once when the card is created, so binding only sets values and
     * does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView youhuiImage;
        TextView titleView;
        TextView volumeView;
        TextView priceView;
        TextView originalPriceView;
        TextView discountView;
        TextView newBadge;

        ImageView backdropImage;
        TextView topNumView;
        FrameLayout leftTopFrame;


        public ViewHolder(View view) {
            super(view);
            youhuiImage = (ImageView) view.findViewById(R.id.iv_youhui_image);
            backdropImage = (ImageView) view.findViewById(R.id.iv_backdrop);
            titleView = (TextView) view.findViewById(R.id.tv_youhui_title);
            volumeView = (TextView) view.findViewById(R.id.tv_goods_volume);
            priceView = (TextView) view.findViewById(R.id.tv_goods_price);
            originalPriceView = (TextView) view.findViewById(R.id.tv_original_price);
            discountView = (TextView) view.findViewById(R.id.tv_discount_coupon);
            newBadge = (TextView) view.findViewById(R.id.tv_isNew);
            topNumView = (TextView) view.findViewById(R.id.tv_top_num);
            leftTopFrame = (FrameLayout) view.findViewById(R.id.framelayout_left_top);
        }
    }


}
