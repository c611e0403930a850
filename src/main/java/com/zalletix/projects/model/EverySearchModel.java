/*
 * Maps the recent-search reply, which uses the ret, mes and data keys instead of error and info.
 * The fields are private; Gson fills them by reflection, and the accessors serve callers.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 从服务器获取最近搜素的数据模型(封装类)
 */

public class EverySearchModel implements Serializable{

	@SerializedName("ret")
	private int resultCode;//返回结果码
	@SerializedName("mes")
	private String message;//返回的信息
	@SerializedName("data")
	private List<String> dataList;//返回的数据集合

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<String> getDataList() {
		return dataList;
	}

	public void setDataList(List<String> dataList) {
		this.dataList = dataList;
	}

	public EverySearchModel() {
	}

	/**
	 * Sets all three fields for building a reply by hand; the list reference is stored as passed.
	 */
	public EverySearchModel(int resultCode, String message, List<String> dataList) {
		this.resultCode = resultCode;
		this.message = message;
		this.dataList = dataList;
	}
}
