/*
 * Maps one page of search results through Gson: error status, paging counters and a list of
 * SearchItem goods, each with coupon, price, shop and image data. The fields are public and also
 * have plain getters and setters that read and write them without checks, so both routes see the
 * same values. Prices, rates and times arrive as strings and need parsing before arithmetic or
 * date use.
 */
package com.zalletix.projects.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 封装搜索列表的数据
 */

public class MySearchModel implements Serializable {

    @SerializedName("error")
    public int errorCode;//错误状态
    @SerializedName("info")
    public String info;//错误信息
    @SerializedName("goodsList")
    public List<SearchItem> goodsList;//搜索列表
    /**
     * A String here, while totalCounts and totalPages are ints; callers must parse it to do page
     * arithmetic.
     */
    @SerializedName("curPage")
    public String curPage;//当前页码
    @SerializedName("totalCounts")
    public int totalCounts;//总条数
    @SerializedName("totalPages")
    public int totalPages;//总页数
    @SerializedName("iosVer")
    public String iosVersion;//ios版本号

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    /**
     * Returns the raw String page value; parse it before comparing with totalPages.
     */
    public String getCurPage() {
        return curPage;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    /**
     * Returns the held list itself, so edits made through it change this model.
     */
    public List<SearchItem> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the given reference, so a later change to that list shows here.
     */
    public void setGoodsList(List<SearchItem> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One search hit; numIid and sellerId are long while the counts are int.
     */
    public static class SearchItem {
        /**
         * Read as an int, so the JSON value must be a number or a numeric string.
         */
        @SerializedName("category")
        public int category;//产品所属类目
        /**
         * Kept as text; parse it before using it in commission math.
         */
        @SerializedName("commission_rate")
        public String commissionRate;//该商品佣金率
        @SerializedName("coupon_click_url")
        public String couponClickUrl;//优惠卷链接
        /**
         * Start and end times stay as unparsed strings; no format is enforced here.
         */
        @SerializedName("coupon_end_time")
        public String couponEndTime;//优惠券结束时间
        @SerializedName("coupon_info")
        public String couponInfo;//优惠券信息
        /**
         * Remaining and total counts are separate ints; nothing here checks that the remaining
         * count stays at or below the total.
         */
        @SerializedName("coupon_remain_count")
        public int couponRemainCount;//优惠券剩余量
        @SerializedName("coupon_start_time")
        public String couponStartTime;//优惠券开始时间
        @SerializedName("coupon_total_count")
        public int couponTotalCount;//优惠券总量
        @SerializedName("item_description")
        public String itemDescription;//宝贝描述
        @SerializedName("item_url")
        public String itemUrl;//商品地址
        @SerializedName("nick")
        public String nick;
        /**
         * A long, so the id survives values past int range.
         */
        @SerializedName("num_iid")
        public long numIid;//商品ID
        /**
         * The JSON nests the image list one level down, as small_images.string.
         */
        @SerializedName("small_images")
        public SmallImages smallImages;//商品小图列表
        @SerializedName("pict_url")
        public String pictUrl;//商品主图
        @SerializedName("seller_id")
        public long sellerId;//卖家ID
        @SerializedName("shop_title")
        public String shopTitle;//店铺名称
        @SerializedName("title")
        public String title;//宝贝标题
        /**
         * Raw int code; its meanings are not defined in this class.
         */
        @SerializedName("user_type")
        public int userType;//卖家类型
        /**
         * volume and sales are separate JSON fields with no link kept between them.
         */
        @SerializedName("volume")
        public int volume;//销量
        /**
         * Price text; together with couponPrice and discount it needs parsing before comparison.
         */
        @SerializedName("zk_final_price")
        public String zkFinalPrice;
        @SerializedName("sales")
        public int sales;
        @SerializedName("coupon_price")
        public String couponPrice;//券后价
        @SerializedName("discount")
        public String discount;//折扣

        //商品小图,多张
        public static class SmallImages {
            /**
             * Null when the JSON object lacks "string".
             */
            @SerializedName("string")
            public List<String> strings;


        }

        /**
         * Each SearchItem accessor below reads or writes one public field directly.
         */
        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public String getCouponClickUrl() {
            return couponClickUrl;
        }

        public void setCouponClickUrl(String couponClickUrl) {
            this.couponClickUrl = couponClickUrl;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public String getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(String couponInfo) {
            this.couponInfo = couponInfo;
        }

        public int getCouponRemainCount() {
            return couponRemainCount;
        }

        public void setCouponRemainCount(int couponRemainCount) {
            this.couponRemainCount = couponRemainCount;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public int getCouponTotalCount() {
            return couponTotalCount;
        }

        public void setCouponTotalCount(int couponTotalCount) {
            this.couponTotalCount = couponTotalCount;
        }

        public String getItemDescription() {
            return itemDescription;
        }

        public void setItemDescription(String itemDescription) {
            this.itemDescription = itemDescription;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        /**
         * Returns the long id unchanged; narrowing it to int can lose digits.
         */
        public long getNumIid() {
            return numIid;
        }

        public void setNumIid(long numIid) {
            this.numIid = numIid;
        }

        /**
         * May be null when the reply omits small_images.
         */
        public SmallImages getSmallImages() {
            return smallImages;
        }

        public void setSmallImages(SmallImages smallImages) {
            this.smallImages = smallImages;
        }

        /**
         * Main picture address, separate from the small image list.
         */
        public String getPictUrl() {
            return pictUrl;
        }

        public void setPictUrl(String pictUrl) {
            this.pictUrl = pictUrl;
        }

        public long getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public void setShopTitle(String shopTitle) {
            this.shopTitle = shopTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public void setZkFinalPrice(String zkFinalPrice) {
            this.zkFinalPrice = zkFinalPrice;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        /**
         * Discount text as sent; no format is assumed here.
         */
        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
