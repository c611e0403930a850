/*
 * Fills a grid of FootPrint entries from a caller-owned list. Each row shows an image, title,
 * discount line, a coupon price whose whole-number part is drawn at 1.5x, and volume. Rows are
 * recycled through a ViewHolder kept as the view tag and bound by ButterKnife. Each row's clear
 * button rereads all footprints from FootPrintDbHelper. When the entry at the same index has the
 * same goodId, it deletes that id from the database and the entry from the list, then calls the
 * empty listener if the database is left empty.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.sqllite.FootPrint;
import com.zalletix.projects.sqllite.FootPrintDbHelper;
import com.zalletix.projects.util.GlideImageLoader;
import com.zalletix.projects.util.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 足迹数据填充适配器
 */
public class MyFootPrintGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference. Delete clicks call remove on it, which changes the caller's list.
     */
    private List<FootPrint> footPrints;
    private FootPrintDbHelper footPrintDao;
    /**
     * Set through setEmptyListener and called with no null check once a delete empties the
     * database, so it must be set before that can happen.
     */
    private FootPrintEmptyListener emptyListener;

    public MyFootPrintGridViewAdapter(Context context, List<FootPrint> footPrints) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.footPrints = footPrints;
    }

    @Override
    public int getCount() {
        return footPrints != null && footPrints.size() > 0 ? footPrints.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Falls back to the Integer 0 rather than a FootPrint when the list is null or empty.
        return footPrints != null && footPrints.size() > 0 ? footPrints.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_gridview_footprint, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            com.zhy.autolayout.c.b.e(view);
        } else {
            // A recycled row already carries the holder that was set as its tag when it was
            // inflated.
            holder = (ViewHolder) view.getTag();
        }

        GlideImageLoader.loadImage(context, footPrints.get(i).picUrl, holder.gridview_image);
        holder.gridview_title.setText(footPrints.get(i).title);
        LogUtils.error("footPrints", "footPrints: " + footPrints.get(i).couponPrice);
        holder.tv_give.setText("已优惠 " + footPrints.get(i).couponPrice + " 元");
        // A null or empty couponPrice skips the styled price and empties gridview_coupon_price.
        if (!TextUtils.isEmpty(footPrints.get(i).couponPrice)) {
            String CouponPrice = footPrints.get(i).couponPrice;
            String reg = "[0-9]+";
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(CouponPrice);

            SpannableString spanText = null;
            // Digits-only prices such as "30" are enlarged whole. Otherwise only the part before
            // the point grows: "12.50" gets 1.5x size on "12"; without a point, all of it.
            if (!m.matches()) {
                String CouponNumber = CouponPrice.contains(".") ? CouponPrice.substring(0, CouponPrice.indexOf(".")) : CouponPrice;
                spanText = new SpannableString(CouponPrice);
                RelativeSizeSpan size = new RelativeSizeSpan(1.5f);
                spanText.setSpan(size, 0, CouponNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置之前文字的大小
            } else {
                // The matched text is ASCII digits, one byte each in UTF-8 (Android's default
                // charset), so bytes.length is the length of the whole string: "128" spans 0 to 3.
                byte[] bytes = footPrints.get(i).couponPrice.getBytes();
                spanText = new SpannableString(CouponPrice);
                RelativeSizeSpan size = new RelativeSizeSpan(1.5f);
                spanText.setSpan(size, 0, bytes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置之前文字的大小
            }
            holder.gridview_coupon_price.setText(spanText);
        } else {
            holder.gridview_coupon_price.setText("");
        }
        holder.gridview_volume.setText(footPrints.get(i).volume);

        // The delete relies on position i being the same in this list and in the getAllFootPrints() order.
        holder.imagebtn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据库中同一位置的商品id一致时删除该足迹
                footPrintDao = new FootPrintDbHelper(context);
                // Rereads the database on every click. The listener is replaced at each bind, so
                // it always uses the position from the latest getView call for this row view.
                List<FootPrint> footPrintSearch = footPrintDao.getAllFootPrints();
                List<Map<String, Object>> goodIds = new ArrayList<Map<String, Object>>();
                for (FootPrint footPrint : footPrintSearch) {
                    // Each map holds one "goodid" entry, and the list of maps keeps the database's
                    // row order for the index comparison below.
                    Map<String, Object> map = new LinkedHashMap<>();
                    map.put("goodid", footPrint.goodId);
                    goodIds.add(map);
                }
                // Compares goodIds at the same index in the database list and this list. With
                // fewer than i + 1 database rows, get(i) throws IndexOutOfBoundsException.
                if (goodIds.get(i).get("goodid").equals(footPrints.get(i).goodId)) {
                    footPrintDao.deleteByGoodId((String) goodIds.get(i).get("goodid"));
                    footPrints.remove(i);
                    // A second full read of the database decides whether the empty callback fires.
                    if (footPrintDao.getAllFootPrints().size() == 0){
                        emptyListener.onEmpty();
                    }
                }
                // Redraws the grid even when the goodIds differed and nothing was removed.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Inner, not static, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.gridview_image)
        ImageView gridview_image;
        @BindView(R.id.gridview_title)
        TextView gridview_title;
        @BindView(R.id.gridview_coupon_price)
        TextView gridview_coupon_price;
        @BindView(R.id.imagebtn_clear)
        ImageButton imagebtn_clear;
        @BindView(R.id.gridview_volume)
        TextView gridview_volume;
        @BindView(R.id.tv_give)
        TextView tv_give;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 足迹全部删除后回调
     */
    public interface FootPrintEmptyListener {
        void onEmpty();
    }
    public void setEmptyListener(FootPrintEmptyListener emptyListener){
        this.emptyListener = emptyListener;
    }
}
