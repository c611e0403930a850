/*
 * Maps a paged goods reply through Gson with the same error, paging and iosVer fields as
 * CommodityModel; its items are PagerGoodsItem, a GoodsInfo subclass that adds no fields.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;
import com.zalletix.projects.model.base.GoodsInfo;

import java.io.Serializable;
import java.util.List;

public class CouponPagerModel implements Serializable{

	@SerializedName("error")
	public int errorCode;//错误代码
	@SerializedName("info")
	public String info;//错误信息
	@SerializedName("totalCounts")
	public int totalCounts;//总条数
	@SerializedName("totalPages")
	public int totalPages;//总页码数
	@SerializedName("curPage")
	public int curPage;//当前页码
	@SerializedName("goodsList")
	public List<PagerGoodsItem> goodsList;//商品集合
	@SerializedName("iosVer")
	public String iosVersion;//ios版本

	/**
	 * Empty subclass that gives this list its own element type.
	 */
	public static class PagerGoodsItem extends GoodsInfo {

	}
}
