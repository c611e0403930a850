/*
 * Copies one goods entry's fields into String extras under the keys the coupon detail screen
 * reads, then starts that screen. Coupon lists go through the same path because their items are
 * GoodsInfo subtypes.
 */
package com.zalletix.projects.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.base.GoodsInfo;
import com.zalletix.projects.ui.GetCouponActivity;

import java.util.List;

/**
 * 打开商品详情: starts GetCouponActivity with the goods at position as String extras.
 */
public class GoodsNavigator {

    /**
     * Goods lists, carousel items and recommended items.
     */
    public static void openGoodsFromList(Context context, List<? extends GoodsInfo> goods, int position) {
        // position must be a valid index into goods, or List.get throws before anything starts.
        GoodsInfo item = goods.get(position);
        Intent intent = new Intent(context, GetCouponActivity.class);
        intent.putExtra("numid", item.numId);
        intent.putExtra("intro", item.content);
        intent.putExtra("goodsAddr", item.picUrl);
        intent.putExtra("goodsTitle", item.title);
        // clickUrl goes out twice, as goodsLink and as couponUrl.
        intent.putExtra("goodsLink", item.clickUrl);
        intent.putExtra("shareTitle", item.sharedTitle);
        intent.putExtra("localUrl", item.link);
        intent.putExtra("goodsVolume", item.volume);
        intent.putExtra("couponUrl", item.clickUrl);
        // The detail page parses both prices; a missing one counts as 0.
        intent.putExtra("goodsPrice", numberOrZero(item.price));
        intent.putExtra("couponPrice", numberOrZero(item.coupon));
        // String.valueOf turns cateId into text whatever its type, so every extra stays a String.
        intent.putExtra("goodsCate", String.valueOf(item.cateId));
        context.startActivity(intent);
    }

    /**
     * Coupon goods lists: their entries carry the same fields as other goods.
     */
    public static void openGoodsFromCouponList(Context context, List<CommodityModel.GoodsItem> goods, int position) {
        openGoodsFromList(context, goods, position);
    }

    /**
     * Empty or null becomes "0", e.g. a goods entry without a coupon sends couponPrice "0".
     */
    private static String numberOrZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }
}
