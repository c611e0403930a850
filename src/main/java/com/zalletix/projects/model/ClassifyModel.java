/*
 * Maps the category reply through Gson. It holds a top-level category list, each entry carrying
 * its subcategories under "sj", plus a separate flat "catelist". Subcategories repeat the parent's
 * fields but declare no further nesting.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 封装全部商品的分类信息
 */

public class ClassifyModel implements Serializable{

	@SerializedName("error")
	public int errorCode;//错误状态
	@SerializedName("info")
	public String info;//错误信息
	@SerializedName("iosVer")
	public String iosVersion;//ios版本号
	@SerializedName("categories")
	public List<CategoryItem> categories;//一级目录
	@SerializedName("catelist")
	public List<CateListItem> cateList;

	/**
	 * Flat entry with only id, name and ems, unlike CategoryItem.
	 */
	public static class CateListItem {
		@SerializedName("id")
		public String id;//主键
		@SerializedName("name")
		public String name;//目录
		@SerializedName("ems")
		public String emsText;

	}

	public static class CategoryItem {
		/**
		 * Ids arrive as strings, as does the recommend flag.
		 */
		@SerializedName("id")
		public String id;//主键
		@SerializedName("name")
		public String name;//目录
		@SerializedName("tuijian")
		public String recommend;//推荐
		@SerializedName("cateimg")
		public String coverImage;//封面图片
		@SerializedName("pid")
		public String parentId;//父目录
		@SerializedName("seo_title")
		public String seoTitle;
		@SerializedName("ems")
		public String emsText;

		//子目录
		@SerializedName("sj")
		public List<SubCategory> subCategories;
		public static class SubCategory {
			@SerializedName("id")
			public String id;//主键
			@SerializedName("name")
			public String name;//目录
			@SerializedName("tuijian")
			public String recommend;//推荐
			@SerializedName("cateimg")
			public String coverImage;//封面图片
			@SerializedName("pid")
			public String parentId;//父目录
			@SerializedName("seo_title")
			public String seoTitle;
			@SerializedName("ems")
			public String emsText;

		}
	}

}
