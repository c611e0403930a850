/*
 * A Gson model: each field is filled from the JSON key in its @SerializedName, which may differ
 * from the field name, as numid for numId or icon_id for iconId. Being Serializable, an object can
 * travel in an Intent extra or a Bundle.
 */
package com.zalletix.projects.model.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品信息: the fields shared by goods list entries, carousel items and recommended items. Numbers
 * the screens parse or print come as strings.
 */
public class GoodsInfo implements Serializable {
	/**
	 * A key absent from a response leaves its field null, or 0 for cateId, type and iconId, so
	 * screens reading these strings must allow for null.
	 */
	@SerializedName("numid")
	public String numId;//商品ID
	@SerializedName("title")
	public String title;//商品标题
	@SerializedName("sharedTitle")
	public String sharedTitle;//分享标题
	@SerializedName("content")
	public String content;//商品简介
	@SerializedName("cateId")
	public int cateId;//所属分类
	@SerializedName("picUrl")
	public String picUrl;//商品主图
	@SerializedName("image")
	public String image;//列表图片
	@SerializedName("imageUrl")
	public String imageUrl;//推荐图片
	@SerializedName("clickUrl")
	public String clickUrl;//购买链接
	@SerializedName("link")
	public String link;//轮播项的商品链接, 为空时按 type 打开页面
	@SerializedName("volume")
	public String volume;//销量
	@SerializedName("price")
	public String price;//券后价
	@SerializedName("couponPrice")
	public String couponPrice;//券后价
	@SerializedName("coupon")
	public String coupon;//优惠券面额
	@SerializedName("couponAmount")
	public String couponAmount;//优惠券面额
	@SerializedName("discount")
	public String discount;//优惠券面额
	@SerializedName("isNew")
	public String isNew;//"1" 为新品
	@SerializedName("type")
	public int type;//轮播项的目标页面
	@SerializedName("banner")
	public String banner;
	@SerializedName("picTitle")
	public String picTitle;
	@SerializedName("icon_id")
	public int iconId;
	@SerializedName("kid")
	public String kid;//关键词
}
