/*
 * Parses two goods entries with Gson and opens each through GoodsNavigator from a bare
 * FragmentActivity. The started intents are read from Robolectric's record of started activities.
 * The first entry has every field and goes through the coupon-list entry point; the second has
 * only numid and title and goes through the plain list entry point.
 */
package com.zalletix.projects.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.GetCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A goods entry, as the API sends it, opens the detail page with the String extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class GoodsNavigatorTest {

    @Test
    public void opensDetailWithTheGoodsExtrasAndZeroForAMissingPrice() {
        // cateId is a JSON number while every other field is a string, yet the intent carries it
        // as the string "3". The second entry leaves out price and coupon to check the "0"
        // default.
        CommodityModel model = new Gson().fromJson("{\"goodsList\":["
                + "{\"numid\":\"1001\",\"title\":\"连衣裙\",\"sharedTitle\":\"好物\",\"content\":\"简介\",\"cateId\":3,"
                + "\"picUrl\":\"http://img/1.jpg\",\"clickUrl\":\"http://buy/1001\",\"link\":\"http://item/1001\","
                + "\"volume\":\"120\",\"price\":\"19.9\",\"coupon\":\"10\"},"
                + "{\"numid\":\"1002\",\"title\":\"耳机\"}]}", CommodityModel.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Index 0 picks the full entry. The extras map content to intro, picUrl to goodsAddr and
        // link to localUrl, and they put clickUrl into both goodsLink and couponUrl.
        GoodsNavigator.openGoodsFromCouponList(activity, model.goodsList, 0);
        // getNextStartedActivity removes the intent it returns, so the later call gets the intent
        // from the second open.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GetCouponActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("numid"));
        assertEquals("简介", intent.getStringExtra("intro"));
        assertEquals("http://img/1.jpg", intent.getStringExtra("goodsAddr"));
        assertEquals("连衣裙", intent.getStringExtra("goodsTitle"));
        assertEquals("http://buy/1001", intent.getStringExtra("goodsLink"));
        assertEquals("好物", intent.getStringExtra("shareTitle"));
        assertEquals("http://item/1001", intent.getStringExtra("localUrl"));
        assertEquals("120", intent.getStringExtra("goodsVolume"));
        assertEquals("http://buy/1001", intent.getStringExtra("couponUrl"));
        assertEquals("19.9", intent.getStringExtra("goodsPrice"));
        assertEquals("10", intent.getStringExtra("couponPrice"));
        assertEquals("3", intent.getStringExtra("goodsCate"));

        GoodsNavigator.openGoodsFromList(activity, model.goodsList, 1);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1002", intent.getStringExtra("numid"));
        // A missing price and a missing coupon both arrive as "0", not as null or an empty string.
        assertEquals("0", intent.getStringExtra("goodsPrice"));
        assertEquals("0", intent.getStringExtra("couponPrice"));
    }
}
