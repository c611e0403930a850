/*
 * Maps a fuzzy-query reply through Gson: a "tmall" string and "result" as a list of string lists.
 * The accessors return and store the list references directly.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 模糊查询从服务器获取到的json数据返回封装类
 */

public class FuzzyQueryModel implements Serializable{

	@SerializedName("tmall")
	private String tmallQuery;
	@SerializedName("result")
	private List<List<String>> results;//查询到的结果

	public String getTmallQuery() {
		return tmallQuery;
	}

	public void setTmallQuery(String tmallQuery) {
		this.tmallQuery = tmallQuery;
	}

	public List<List<String>> getResults() {
		return results;
	}

	public void setResults(List<List<String>> results) {
		this.results = results;
	}

}
