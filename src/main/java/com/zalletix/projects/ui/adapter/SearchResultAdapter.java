/*
 * Backs a RecyclerView of search results: one row for each item in the list, followed by one
 * footer row. getItemViewType picks the layout from the position. The last row is the footer, row
 * 0 uses the "my commodity" layout, the rest use the plain commodity layout, and a null list gives
 * a single empty view. Both commodity layouts get the same binding: picture, title, shop-type
 * icon, a styled price-after-coupon span, coupon value and claimed count. Clicks come back through
 * the adapter's onClick, which reads the position stored in the view's tag during binding.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletix.projects.a15117.R;
import com.zalletix.projects.application.MyApplication;
import com.zalletix.projects.model.MySearchModel;
import com.zalletix.projects.util.ResourceUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<MySearchModel.SearchItem> items ;
    private Context context;
    private LayoutInflater inflater;
    private SearchItemClickListener itemClickListener;

    public SearchResultAdapter(Context context, List<MySearchModel.SearchItem> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Built afresh in each commodity bind and handed to that row's price view. The fields only
     * carry values between steps of one bind.
     */
    private SpannableStringBuilder priceSpan;
    private int priceLength;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Commodity, footer and header rows all report clicks to this adapter. The empty view gets
        // no listener.
        if(viewType == ITEM_TYPE_COMMODITY) {//普通的布局
            View view = inflater.inflate(R.layout.layout_item_commodity, parent, false);
            holder = new SearchItemViewHolder(view);
            view.setOnClickListener(this);


        }else if(viewType == ITEM_TYPE_FOOTER) {//底部布局
            View view = inflater.inflate(R.layout.view_footer, parent, false);
            holder = new FooterViewHolder(view);
            view.setOnClickListener(this);


        }
        else if(viewType == ITEM_TYPE_MY_COMMODITY) {//我的宝贝的头布局
            View view = inflater.inflate(R.layout.my_layout_item_commodity, parent, false);
            holder = new CommodityViewHolder(view);
            view.setOnClickListener(this);

        }
        else if(viewType == ITEM_TYPE_EMPTY) {//默认的布局(空布局)
            View view = inflater.inflate(R.layout.layout_result_empty, parent, false);
            holder = new EmptyViewHolder(view);
        }

        // Each of the four types getItemViewType returns has a branch above, so holder is set for
        // each of them.
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchItemViewHolder) {
            // The price after coupon is the final price minus the coupon value, both parsed as
            // floats. For example, "12.5" minus "3" is 9.5, which formats as "9.50".
            float preferentialPrice = Float.parseFloat(items.get(position).getZkFinalPrice()) - Float.parseFloat(items.get(position).getCouponPrice());
            // With no integer digits in the pattern, values below 1 drop the leading zero: 0.5
            // formats as ".50". The separator is always a point, whatever the device locale.
            DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String preferentialPriceStr = decimalFormat.format(preferentialPrice);//format 返回的是字符串

            // A whole amount drops its decimals: 15.0 formats as "15.00", the tail ".00" matches,
            // and "15" is kept.
            String last = preferentialPriceStr.substring(preferentialPriceStr.indexOf("."));
            if(last.equals(".00")){
                preferentialPriceStr = preferentialPriceStr.substring(0,preferentialPriceStr.indexOf("."));
            }

            // The text is ￥, then the price, then the three-character suffix 券后价. priceLength + 1
            // is where the suffix starts, one past the price because of the leading ￥.
            priceSpan = new SpannableStringBuilder("￥" + preferentialPriceStr + "券后价");
            priceLength = preferentialPriceStr.length();
            // Trace for "9.50", where priceLength is 4. Red covers 0 to 5 (￥ and the price), 1.5×
            // size covers 1 to 5 (the price only), and gray at normal size covers 5 to 8 (the
            // suffix).
            priceSpan.setSpan(new ForegroundColorSpan(Color.RED),0,priceLength+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new RelativeSizeSpan(1.5f),1,priceLength+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new ForegroundColorSpan(Color.GRAY),priceLength+1,priceLength+4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new RelativeSizeSpan(1f),priceLength+1,priceLength+4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Glide.with(context).load(items.get(position).getPictUrl()).into(((SearchItemViewHolder)holder).itemImage);
            ((SearchItemViewHolder) holder).titleText.setText(items.get(position).getTitle());
            // userType 1 and 0 pick the icon and the postage badge style. Any other value leaves
            // them as the row's previous binding set them.
            if (items.get(position).getUserType()==1){
                ((SearchItemViewHolder) holder).tmIcon.setImageResource(R.mipmap.jkj_ic_tm);
                ((SearchItemViewHolder) holder).postageText.setBackgroundResource(R.drawable.shape_by);
                ((SearchItemViewHolder) holder).postageText.setTextColor(Color.parseColor("#FF0000"));
            }else if (items.get(position).getUserType()==0){
                ((SearchItemViewHolder) holder).tmIcon.setImageResource(R.mipmap.jkj_ic_tb);
                ((SearchItemViewHolder) holder).postageText.setBackgroundResource(R.drawable.shape_by_yellow);
                ((SearchItemViewHolder) holder).postageText.setTextColor(Color.parseColor("#FFA500"));
            }
            ((SearchItemViewHolder)holder).priceText.setText(priceSpan);
            ((SearchItemViewHolder)holder).couponText.setText("领"+items.get(position).getCouponPrice()+"元券");
            ((SearchItemViewHolder)holder).soldText.setText(items.get(position).getVolume()+"人已领用");

        }else if (holder instanceof FooterViewHolder) {
            // With 20 or more items, the footer shows the loading progress. From the column count
            // up to 19, it shows the bottom layout. Below the column count, neither changes.
            // Binding only makes these views visible and never hides them.
            if (items.size()>=20) {
                ((FooterViewHolder) holder).loadProgress.setVisibility(ViewGroup.VISIBLE);
            } else if (items.size()>=ResourceUtil.getColumnCount() && items.size()<20) {
                ((FooterViewHolder) holder).bottomLayout.setVisibility(ViewGroup.VISIBLE);
            }
            // The most recently bound footer's views are kept so that showFooterLoaded and
            // showFooterEnd act on that footer.
            loadProgress = ((FooterViewHolder) holder).loadProgress;
            bottomLayout = ((FooterViewHolder) holder).bottomLayout;

        } else if (holder instanceof CommodityViewHolder) {
            ((CommodityViewHolder)holder).bgImage.setVisibility(View.VISIBLE);

            // The header row shows items.get(0) like other rows, with the background image turned
            // on and the same price computation as the plain rows.
            float preferentialPrice = Float.parseFloat(items.get(position).getZkFinalPrice()) - Float.parseFloat(items.get(position).getCouponPrice());
            DecimalFormat decimalFormat = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String preferentialPriceStr = decimalFormat.format(preferentialPrice);//format 返回的是字符串

            String last = preferentialPriceStr.substring(preferentialPriceStr.indexOf("."));
            if(last.equals(".00")){
                preferentialPriceStr = preferentialPriceStr.substring(0,preferentialPriceStr.indexOf("."));
            }

            priceSpan = new SpannableStringBuilder("￥" + preferentialPriceStr + "券后价");
            priceLength = preferentialPriceStr.length();
            priceSpan.setSpan(new ForegroundColorSpan(Color.RED),0,priceLength+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new RelativeSizeSpan(1.5f),1,priceLength+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new ForegroundColorSpan(Color.GRAY),priceLength+1,priceLength+4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceSpan.setSpan(new RelativeSizeSpan(1f),priceLength+1,priceLength+4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Glide.with(context).load(items.get(position).getPictUrl()).into(((CommodityViewHolder)holder).itemImage);
            ((CommodityViewHolder) holder).titleText.setText(items.get(position).getTitle());
            if (items.get(position).getUserType()==1){
                ((CommodityViewHolder) holder).tmIcon.setImageResource(R.mipmap.jkj_ic_tm);
                ((CommodityViewHolder) holder).postageText.setBackgroundResource(R.drawable.shape_by);
                ((CommodityViewHolder) holder).postageText.setTextColor(Color.parseColor("#FF0000"));
            }else if (items.get(position).getUserType()==0){
                ((CommodityViewHolder) holder).tmIcon.setImageResource(R.mipmap.jkj_ic_tb);
                ((CommodityViewHolder) holder).postageText.setBackgroundResource(R.drawable.shape_by_yellow);
                ((CommodityViewHolder) holder).postageText.setTextColor(Color.parseColor("#FFA500"));
            }
            ((CommodityViewHolder)holder).priceText.setText(priceSpan);
            ((CommodityViewHolder)holder).couponText.setText("领"+items.get(position).getCouponPrice()+"元券");
            ((CommodityViewHolder)holder).soldText.setText(items.get(position).getVolume()+"人已领用");


        }

        // The tag is rewritten on every bind, so onClick reports the row's current position. The
        // footer gets position items.size().
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list still yields one row, the empty view. Otherwise there is one extra row for
        // the footer, so 10 items give 11 rows.
        if (items == null) {
            return 1;
        }
        return items.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag holds the Integer set in onBindViewHolder, unboxed here to the position.
            itemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public void setItemClickListener(SearchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) {
            return  ITEM_TYPE_EMPTY;
        }else {
            // The footer check comes first, so with an empty list the only row, position 0, is the
            // footer rather than the header layout.
            if(position+1 == getItemCount()) {
                return ITEM_TYPE_FOOTER;
            }
           else if(position==0) {
                return ITEM_TYPE_MY_COMMODITY;
            }
            return ITEM_TYPE_COMMODITY;//普通的布局
        }
    }

    /**
     * Until a footer is bound, these are detached views made from the application context. The
     * show methods can therefore run before then without a null field.
     */
    private ProgressBar loadProgress = new ProgressBar(MyApplication.getContext());
    private LinearLayout bottomLayout = new LinearLayout(MyApplication.getContext());

    /**
     * Hides the loading progress and shows the bottom layout of the footer last bound.
     */
    public void showFooterLoaded() {
        loadProgress.setVisibility(ProgressBar.GONE);
        bottomLayout.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * Leaves the footer in the same state as showFooterLoaded.
     */
    public void showFooterEnd() {
        loadProgress.setVisibility(ProgressBar.GONE);
        bottomLayout.setVisibility(LinearLayout.VISIBLE);
    }
    /**
     * Type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int ITEM_TYPE_COMMODITY = 0;
    private static final int ITEM_TYPE_FOOTER = 1;
    private static final int ITEM_TYPE_MY_COMMODITY = 2;
    private static final int ITEM_TYPE_EMPTY = 3;


    public interface SearchItemClickListener {

        void onItemClick(View view, int position);
    }

    public static class SearchItemViewHolder extends RecyclerView.ViewHolder {

        ImageView itemImage;
        TextView titleText;
        ImageView tmIcon;
        TextView postageText;
        TextView couponText;
        TextView priceText;
        TextView soldText;

        public SearchItemViewHolder(View view) {
            super(view);
            itemImage = (ImageView) view.findViewById(R.id.iv_item);
            titleText = (TextView) view.findViewById(R.id.tv_commodity_title);
            tmIcon = (ImageView) view.findViewById(R.id.iv_tm_icon);
            postageText = (TextView) view.findViewById(R.id.tv_exemption_postage);
            couponText = (TextView) view.findViewById(R.id.tv_coupons_value);
            priceText = (TextView) view.findViewById(R.id.tv_commodity_price);
            soldText = (TextView) view.findViewById(R.id.tv_already_coupons);
        }
    }

    public static class CommodityViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same view ids as SearchItemViewHolder plus the background image, so both commodity rows
         * share one binding shape.
         */
        ImageView bgImage,itemImage,tmIcon;
        TextView titleText,postageText,couponText,priceText,soldText;

        public CommodityViewHolder(View view) {
            super(view);
            bgImage = (ImageView)view.findViewById(R.id.iv_bg);
            itemImage = (ImageView) view.findViewById(R.id.iv_item);
            titleText = (TextView) view.findViewById(R.id.tv_commodity_title);
            tmIcon = (ImageView) view.findViewById(R.id.iv_tm_icon);
            postageText = (TextView) view.findViewById(R.id.tv_exemption_postage);
            couponText = (TextView) view.findViewById(R.id.tv_coupons_value);
            priceText = (TextView) view.findViewById(R.id.tv_commodity_price);
            soldText = (TextView) view.findViewById(R.id.tv_already_coupons);

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar loadProgress;
        LinearLayout bottomLayout;

        /**
         * Its two views are copied into the adapter's fields on every footer bind.
         */
        public FooterViewHolder(View view) {
            super(view);
            loadProgress = (ProgressBar) view.findViewById(R.id.load_progress);
            bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

}
