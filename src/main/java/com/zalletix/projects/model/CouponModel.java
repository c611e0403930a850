/*
 * Maps a coupon page through Gson: paging counters, a goodsList of plain strings, and zhiboCate
 * entries that each hold a title, a picture address and a target link.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CouponModel implements Serializable{

	@SerializedName("error")
	public int errorCode;//错误代码
	@SerializedName("info")
	public String info;//错误信息
	@SerializedName("totalCounts")
	public int totalCounts;//总条数
	@SerializedName("totalPages")
	public int totalPages;//总页数
	@SerializedName("curPage")
	public int curPage;//当前页码
	/**
	 * Strings only, unlike the object lists in the other goods replies.
	 */
	@SerializedName("goodsList")
	public List<String> goodsList;//商品列表
	@SerializedName("zhiboCate")
	public List<CouponCateItem> zhiboCate;

	public static class CouponCateItem {
		@SerializedName("picTitle")
		public String picTitle;//图片标题
		@SerializedName("picAddr")
		public String picAddr;//图片地址
		@SerializedName("zburl")
		public String linkUrl;//跳转路径
	}

}
