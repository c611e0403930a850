/*
 * Serializable record for one viewed item, matching a row of myFootPrint as FootPrintDbHelper
 * reads and writes it. It carries two id fields: goodId is the one that helper looks up and
 * deletes by, while numId is only stored and read back. Values such as sales volume and price are
 * kept as strings.
 */
package com.zalletix.projects.sqllite;

import java.io.Serializable;

/**
 * 我的足迹信息实体类
 */
public class FootPrint implements Serializable {
    //商品信息
    public    int rowId;           //id
    /**
     * rowId is assigned by the table's autoincrement _id; addFootPrint never writes it.
     */
    public    String numId;           //商品id
    public    String goodId;       //商品id
    public   String title;           //商品标题
    public   String volume;          //月销量
    public   String couponPrice;     //优惠卷后价格
    public   String clickUrl;        //推广链接
    public   String picUrl;          //商品图片
    public String sharedTitle;    //推荐提示
    public String content;    //推荐内容

    /**
     * Used by FootPrintDbHelper when reading rows, which then fills every field through the
     * setters.
     */
    public FootPrint() {
    }

    /**
     * Leaves numId, sharedTitle and content null; addFootPrint stores those columns as NULL unless
     * the setters are called first.
     */
    public FootPrint(int rowId, String goodId, String title, String volume, String couponPrice, String clickUrl, String picUrl) {
        this.rowId = rowId;
        this.goodId = goodId;
        this.title = title;
        this.volume = volume;
        this.couponPrice = couponPrice;
        this.clickUrl = clickUrl;
        this.picUrl = picUrl;
    }

    public String getNumId() {
        return numId;
    }

    public void setNumId(String numId) {
        this.numId = numId;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSharedTitle() {
        return sharedTitle;
    }

    public void setSharedTitle(String sharedTitle) {
        this.sharedTitle = sharedTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
