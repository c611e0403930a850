/*
 * Maps a query reply through Gson: a numeric status, info text and the "qurl" link.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

public class QueryResultModel {

	@SerializedName("status")
	public int status;
	@SerializedName("info")
	public String info;
	@SerializedName("qurl")
	public String queryUrl;
}
