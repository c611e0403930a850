/*
 * Maps the home-screen reply through Gson, with app metadata such as version, share text, key and
 * logo at the top and the page content in a nested "data" object. RotateData groups recommended
 * goods, carousel goods, hot-search strings, categories, two ad lists and one popup entry.
 * Recommended and carousel items are empty GoodsInfo subclasses, while the ad and popup classes
 * map flat key sets.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;
import com.zalletix.projects.model.base.GoodsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图数据由服务器提供,数据以json的形式返回
 */

public class RotateModel implements Serializable {

    @SerializedName("error")
    public int errorCode;//错误状态
    @SerializedName("info")
    public String info;//错误信息
    /**
     * versionUser, appShare, appKey, updateInfo and appUse are plain strings whose contents are
     * not parsed here.
     */
    @SerializedName("version_user")
    public String versionUser;
    @SerializedName("data")
    public RotateData rotateData;
    /**
     * Counts arrive as strings here, while curPage is an int; parse both totals before paging
     * math.
     */
    @SerializedName("totalCounts")
    public String totalCounts;//总条数
    @SerializedName("totalPages")
    public String totalPages;//总页数
    @SerializedName("curPage")
    public int curPage;//当前页码
    @SerializedName("iosVer")
    public String iosVersion;//ios版本号
    @SerializedName("iosDown")
    public String iosDownloadUrl;//ios下载地址
    @SerializedName("appshare")
    public String appShare;
    @SerializedName("appkey")
    public String appKey;
    @SerializedName("updateinfo")
    public String updateInfo;
    @SerializedName("appuse")
    public String appUse;
    @SerializedName("logo")
    public String logo;

    public static class RotateData {
        @SerializedName("tuijian")
        public List<TuijianItem> tuijianList;//推荐
        @SerializedName("carouselList")//轮播项集合
        public List<CarouselItem> carouselList;
        /**
         * Plain strings, one per hot-search term.
         */
        @SerializedName("hotSearchList")//热门搜索
        public List<String> hotSearchList;
        @SerializedName("cateList")//分类
        public List<CateItem> cateList;
        @SerializedName("indexadCate")
        public List<IndexAdCate> indexAdCateList;
        /**
         * A single object, not a list, unlike the other data entries.
         */
        @SerializedName("tanchuang")//弹窗数据
        public TanchuangInfo tanchuangInfo;
        @SerializedName("indexadInfo")
        public List<IndexAdInfo> indexAdInfoList;

        /**
         * Same keys as IndexAdCate, but navname is a list and rate a double here; the JSON for
         * each must match the declared type.
         */
        public static class IndexAdInfo {
            @SerializedName("banner")
            public String banner;
            @SerializedName("color")
            public String color;
            @SerializedName("navname")
            public List<String> navNames;
            @SerializedName("bgnav")
            public String bgNav;
            @SerializedName("clicknav")
            public String clickNav;
            /**
             * The "k" key maps to navKey; its values are not interpreted here.
             */
            @SerializedName("k")
            public String navKey;
            @SerializedName("bgcolor")
            public String bgColor;
            @SerializedName("ispx")
            public String isPx;
            @SerializedName("picTitle")
            public String picTitle;
            @SerializedName("picAddr")
            public String picAddr;
            @SerializedName("icon_url")
            public String iconUrl;
            @SerializedName("icon_id")
            public String iconId;
            @SerializedName("item_id")
            public String itemId;
            /**
             * A double here against an int in IndexAdCate, so a fractional rate survives only in
             * this class.
             */
            @SerializedName("rate")
            public double rate;
            @SerializedName("size")
            public String size;
        }

        /**
         * Popup entry: a picture, a link and one goods item with price and coupon data.
         */
        public static class TanchuangInfo {
            @SerializedName("picTitle")
            public String picTitle;
            @SerializedName("picId")
            public String picId;
            @SerializedName("picAddr")
            public String picAddr;
            @SerializedName("url")
            public String linkUrl;
            @SerializedName("k")
            public String navKey;
            /**
             * icon_url is an int here but a String in both ad classes, so this JSON value must be
             * numeric.
             */
            @SerializedName("icon_url")
            public int iconUrl;
            @SerializedName("banner")
            public String banner;
            @SerializedName("goodsTitle")
            public String goodsTitle;
            @SerializedName("goodsAddr")
            public String goodsAddr;
            @SerializedName("icon_id")
            public String iconId;
            /**
             * goodsPrice parses as a double, while couponPrice, volume and the coupon counts stay
             * strings.
             */
            @SerializedName("goodsPrice")
            public double goodsPrice;
            @SerializedName("couponUrl")
            public String couponUrl;
            @SerializedName("couponPrice")
            public String couponPrice;
            @SerializedName("goodsVolume")
            public String goodsVolume;
            @SerializedName("numid")
            public String numId;
            @SerializedName("yhjcount")
            public String yhjCount;
            @SerializedName("yhjtotal")
            public String yhjTotal;
            @SerializedName("intro")
            public String intro;
        }

        /**
         * Adds no fields; it gives carousel entries their own type.
         */
        public static class CarouselItem extends GoodsInfo {

        }

        /**
         * Category with an int id, unlike the String ids in ClassifyModel.
         */
        public static class CateItem {
            @SerializedName("cateId")
            public int cateId;
            @SerializedName("cateName")
            public String cateName;

        }

        public static class IndexAdCate {
            @SerializedName("banner")
            public String banner;
            @SerializedName("color")
            public String color;
            /**
             * A single string here, where IndexAdInfo takes a list.
             */
            @SerializedName("navname")
            public String navName;
            @SerializedName("bgnav")
            public String bgNav;
            @SerializedName("clicknav")
            public String clickNav;
            @SerializedName("k")
            public String navKey;
            @SerializedName("bgcolor")
            public String bgColor;
            @SerializedName("ispx")
            public String isPx;
            @SerializedName("picTitle")
            public String picTitle;
            @SerializedName("picAddr")
            public String picAddr;
            @SerializedName("icon_url")
            public String iconUrl;
            @SerializedName("icon_id")
            public String iconId;
            @SerializedName("item_id")
            public String itemId;
            /**
             * An int, so Gson rejects a fractional rate for this class.
             */
            @SerializedName("rate")
            public int rate;
            @SerializedName("size")
            public String size;
        }

        /**
         * Adds no fields; recommended entries share GoodsInfo's shape.
         */
        public static class TuijianItem extends GoodsInfo {

        }
    }

}
