/*
 * Plain serializable record for one saved favourite item, mirroring a row of the myCollect table
 * that CollectDbHelper writes and reads. All values, including sales counts and prices, are held
 * as strings. The fields are public and are also exposed through getters and setters.
 */
package com.zalletix.projects.sqllite;

import java.io.Serializable;

/**
 * 我的收藏信息实体类
 */
public class Collect implements Serializable {
    //商品信息
    public    int rowId;           //id
    /**
     * numId is the key CollectDbHelper uses to look up and delete by item. rowId above is filled
     * only when rows are read back, because addCollect lets the database assign _id.
     */
    public    String numId;           //商品id
    public   String title;           //商品标题
    public   String volume;          //月销量
    public   String couponPrice;     //优惠卷后价格
    public   String clickUrl;        //推广链接
    public   String picUrl;          //商品图片
    public String sharedTitle;    //推荐提示
    public String content;    //推荐内容

    public String getNumId() {
        return numId;
    }

    public void setNumId(String numId) {
        this.numId = numId;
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

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getRowId() {
        return rowId;
    }

    public String getTitle() {
        return title;
    }

    public String getVolume() {
        return volume;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
