/*
 * Maps a reply carrying a "jumpurl" link along with the error code, info, iosVer and current page.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 返回跳转链接的数据
 */

public class IntegralModel implements Serializable{

	@SerializedName("error")
	public int errorCode;
	@SerializedName("info")
	public String info;
	@SerializedName("iosVer")
	public String iosVersion;
	@SerializedName("curPage")
	public int curPage;
	@SerializedName("jumpurl")
	public String jumpUrl;
}
