/*
 * Maps the bottom-navigation reply through Gson: an error code and info, an app id, and one entry
 * per tab giving its title plus its normal and selected image addresses.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 封装底部导航条数据
 */
public class BottomNavModel {

	@SerializedName("error")
	public int errorCode;//错误代码
	@SerializedName("info")
	public String info;//错误信息
	@SerializedName("bottom_pic")
	public List<BottomPicItem> bottomPics;
	@SerializedName("appid")
	public String appId;
	/**
	 * Typed Object, so Gson accepts any JSON type here.
	 */
	@SerializedName("iosVer")
	public Object iosVersion;

	public static class BottomPicItem {
		@SerializedName("picTitle")
		public String picTitle;//导航图标标题
		@SerializedName("picAddr_normal")
		public String normalPicAddr;//正常状态
		@SerializedName("picAddr_selected")
		public String selectedPicAddr;//选中状态
	}
}
