/*
 * Fills a grid of saved Collect items from a list the caller passes in and keeps. Each row shows
 * an image, title, discount line, a coupon price with its whole-number part enlarged, and volume.
 * getView reuses row views through a ViewHolder stored as the view tag, then attaches a delete
 * handler to the row's clear button. That handler rereads every collect from CollectDbHelper and
 * checks that the row at the same position has the same title. If so, it deletes the item from the
 * database and from the shared list, and calls the empty listener once the database holds no
 * collects.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.zalletix.projects.sqllite.Collect;
import com.zalletix.projects.sqllite.CollectDbHelper;
import com.zalletix.projects.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收藏数据填充适配器
 */
public class MyCollectGridViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. Delete clicks remove from it, so the caller's list shrinks
     * too.
     */
    private List<Collect> collects;
    private CollectDbHelper collectDao;
    /**
     * Called after a delete empties the database, with no null check, so setEmptyListener must run
     * before the last collect can be removed.
     */
    private CollectEmptyListener emptyListener;

    /**
     * 收藏全部删除后回调
     */
    public interface CollectEmptyListener{
        void onEmpty();
    }

    public MyCollectGridViewAdapter(Context context,List<Collect> collects) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.collects = collects;
    }

    @Override
    public int getCount() {
        return collects != null && collects.size() > 0 ? collects.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the Integer 0, not a Collect, when the list is null or empty, so callers that
        // cast the result need a non-empty list.
        return collects != null && collects.size() > 0 ? collects.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_gridview_footprint, null);
            // The ViewHolder constructor already binds all six fields with ButterKnife, tv_give
            // included. The findViewById calls below assign five of them again from the same ids.
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            holder.gridview_image = (ImageView) view.findViewById(R.id.gridview_image);
            holder.gridview_title = (TextView) view.findViewById(R.id.gridview_title);
            holder.gridview_coupon_price = (TextView) view.findViewById(R.id.gridview_coupon_price);
            holder.imagebtn_clear = (ImageButton) view.findViewById(R.id.imagebtn_clear);
            holder.gridview_volume = (TextView) view.findViewById(R.id.gridview_volume);
            com.zhy.autolayout.c.b.e(view);
        }

        // Works for both fresh and recycled views, because every inflated view gets its holder as
        // the tag just above.
        final ViewHolder holder = (ViewHolder) view.getTag();
        GlideImageLoader.loadImage(context, collects.get(i).picUrl, holder.gridview_image);
        holder.gridview_title.setText(collects.get(i).title);
        holder.tv_give.setText("已优惠 " + collects.get(i).couponPrice + " 元");
        // A null couponPrice is styled as an empty string. "[0-9]+" does not match "", so the
        // first branch sets a zero-length span.
        String CouponPrice = collects.get(i).couponPrice != null ? collects.get(i).couponPrice : "";
        // Digits-only prices such as "30" are enlarged whole. Others are enlarged up to the
        // decimal point: "12.50" gets 1.5x size on "12" only; without a point, whole.
        String reg = "[0-9]+";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(CouponPrice);

        SpannableString spanText;
        if (!m.matches()) {
            String CouponNumber = CouponPrice.contains(".") ? CouponPrice.substring(0, CouponPrice.indexOf(".")) : CouponPrice;
            spanText = new SpannableString(CouponPrice);
            RelativeSizeSpan size = new RelativeSizeSpan(1.5f);
            spanText.setSpan(size, 0, CouponNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置之前文字的大小
        } else {
            // Only ASCII digits reach here, one byte each in UTF-8 (Android's default charset), so
            // bytes.length equals the character count: "30" gives a span from 0 to 2.
            byte[] bytes = collects.get(i).couponPrice.getBytes();
            spanText = new SpannableString(CouponPrice);
            RelativeSizeSpan size = new RelativeSizeSpan(1.5f);
            spanText.setSpan(size, 0, bytes.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置之前文字的大小
        }

        holder.gridview_coupon_price.setText(spanText);

        holder.gridview_volume.setText(collects.get(i).volume);
        // The delete relies on position i being the same in this list and in the getAllCollects() order.
        holder.imagebtn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据库中同一位置的标题一致时删除该收藏
                collectDao = new CollectDbHelper(context);
                // Rereads the database on each click. The listener is replaced at every bind and
                // uses the position i captured by the getView call that set it.
                List<Collect> collectSearch = collectDao.getAllCollects();
                List<Map<String, Object>> titles = new ArrayList<Map<String, Object>>();
                for (Collect collect : collectSearch) {
                    Map<String, Object> map = new HashMap();
                    map.put("title", collect.title);
                    titles.add(map);
                }
                // Compares titles at the same index in the database list and the adapter list. If
                // the database has fewer than i + 1 rows, get(i) throws IndexOutOfBoundsException.
                if (titles.get(i).get("title").equals(collects.get(i).title)) {
                    collectDao.deleteByTitle((String) titles.get(i).get("title"));
                    collects.remove(i);
                    if (collectDao.getAllCollects().size() == 0){
                        emptyListener.onEmpty();
                    }


                }
                // Runs whether or not a row was deleted, so the grid redraws in both cases.
                notifyDataSetChanged();

            }
        });

        return view;
    }


    static class ViewHolder {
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
    public void setEmptyListener(CollectEmptyListener emptyListener){
        this.emptyListener = emptyListener;
    }

}
