/*
 * Maps one page of the goods list through Gson: the error status, the paging counters and the
 * items, each a GoodsItem that adds nothing to GoodsInfo.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;
import com.zalletix.projects.model.base.GoodsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取全部商品的json数据返回封装类
 */
public class CommodityModel implements Serializable{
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
	@SerializedName("goodsList")
	public List<GoodsItem> goodsList;//商品列表
	@SerializedName("iosVer")
	public String iosVersion;//ios版本号

	/**
	 * Named element type for this list; all of its fields come from GoodsInfo.
	 */
	public static class GoodsItem extends GoodsInfo {

	}

	/**
	 * Debug text; goodsList prints through each item's toString.
	 */
	@Override
	public String toString() {
		return "CommodityModel{" +
				"error=" + errorCode +
				", info='" + info + '\n' +
				", totalCounts=" + totalCounts +
				", curPage=" + curPage +
				", totalPages=" + totalPages +
				", iosVer='" + iosVersion + "\n" +
				", goodsList=" + goodsList +
				'}';
	}
}
