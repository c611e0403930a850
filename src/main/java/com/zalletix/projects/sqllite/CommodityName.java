/*
 * Serializable record of one saved search term: rowId carries the table's autoincrement _id and
 * queryName holds the text, as CommodityNameDbHelper reads them back.
 */
package com.zalletix.projects.sqllite;

import java.io.Serializable;

/**
 * 搜索商品名称实体类
 */
public class CommodityName implements Serializable{
    public int rowId;
    public String queryName;

    public CommodityName() {
    }

    public CommodityName(int rowId, String queryName) {
        this.rowId = rowId;
        this.queryName = queryName;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }
}
