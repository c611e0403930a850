/*
 * A Retrofit service interface: every method returns a Call that sends nothing until the caller
 * runs execute or enqueue, and the response body is converted into the named model type. The query
 * string in each @GET is resolved against the base URL and the @QueryMap entries are appended
 * after it, so one action can be filtered differently by each caller. Retrofit rejects a map
 * holding a null key or value, while a null @Query value such as the cate_id of getCouponData is
 * left out of the URL. getFuzzyData alone uses a path, sug, rather than a query string.
 */
package com.zalletix.projects.net;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.model.CouponModel;
import com.zalletix.projects.model.FuzzyQueryModel;
import com.zalletix.projects.model.MySearchModel;
import com.zalletix.projects.model.QueryResultModel;
import com.zalletix.projects.model.RotateModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The backend API. Every request goes to the base URL with m (module) and a (action) in the query,
 * like the cate_list pageUrl; filter, sort and page keys come from the callers' maps.
 * getFuzzyData and getSearchGoods take one Map, as RetrofitHelper.requestApi finds them by name.
 */
public interface TextApi {

    /** Goods filtered by cate_id, item_id or k, sorted by sort/order, page p. */
    @GET("?m=ios_index&a=cate_list")
    Call<CommodityModel> getCategory(@QueryMap HashMap<String, Object> params);

    /** Home goods grid of one tab: cateid, p. */
    @GET("?m=ios_index&a=index_goods")
    Call<CommodityModel> getCommodityData(@QueryMap HashMap<String, Integer> params);

    /** Home page header: carousel, icon grids, recommended strip. */
    @GET("?m=ios_index&a=index_head")
    Call<RotateModel> getCommodityHeader();

    /** Home config: tabs, version and advert fields. */
    @GET("?m=ios_index&a=index_top")
    Call<RotateModel> getHomeTopName();

    /**
     * Hot keywords, with no parameters; the body is parsed as RotateModel, the same type as the
     * two home requests above.
     */
    @GET("?m=ios_index&a=hot_search")
    Call<RotateModel> getHotSearch();

    /** Coupon categories of zbtype. */
    @GET("?m=ios_zhibo&a=cate")
    Call<CouponModel> getZhiBo(@QueryMap HashMap<String, Object> params);

    /** Goods of one coupon category: zbtype, p. */
    @GET("?m=ios_zhibo&a=goods")
    Call<CommodityModel> getZhiBoGoodList(@QueryMap HashMap<String, Object> params);

    /**
     * Takes the same map type as getZhiBoGoodList and returns goods for the grid action of
     * ios_zhibo.
     */
    @GET("?m=ios_zhibo&a=grid")
    Call<CommodityModel> getZhiBoGridViewGoodList(@QueryMap HashMap<String, Object> params);

    /** Live list: item_id, cateid or k, p. */
    @GET("?m=ios_zhibo&a=list")
    Call<CommodityModel> getZhiBoListViewGoodList(@QueryMap HashMap<String, Object> params);

    /** Push list: item_id plus the push's filters, order, p. */
    @GET("?m=ios_index&a=jpush")
    Call<CommodityModel> getJpush(@QueryMap HashMap<String, Object> params);

    /** Best sellers of the last hour: p. */
    @GET("?m=ios_index&a=hour")
    Call<CommodityModel> getNearlyAnHourRun(@QueryMap HashMap<String, Object> params);

    /** Free-postage goods: type, p. */
    @GET("?m=ios_index&a=postage")
    Call<CommodityModel> getPostage(@QueryMap HashMap<String, Integer> params);

    /** Keyword search: k, p. */
    @GET("?m=ios_search&a=search")
    Call<CommodityModel> getSearchName(@QueryMap HashMap<String, Object> params);

    /** Goods offered when a search finds nothing. */
    @GET("?m=ios_search&a=other")
    Call<CommodityModel> getSearchNameOther();

    /** Goods of the detail page's category. */
    @GET("?m=ios_info&a=related")
    Call<CommodityModel> getCouponData(@Query("cate_id") String cateId);

    /**
     * First-level categories, with no parameters; the second level is fetched separately by
     * getTwoCategories.
     */
    @GET("?m=ios_cate&a=first")
    Call<ClassifyModel> getFirstClassification();

    /** Second-level categories of cate_id. */
    @GET("?m=ios_cate&a=two")
    Call<ClassifyModel> getTwoCategories(@QueryMap HashMap<String, Integer> params);

    /** Usage counters: mac. */
    @GET("?m=ios_count&a=install")
    Call<CommodityModel> getTheTotalInstalledCapacity(@QueryMap HashMap<String, String> params);

    /**
     * Takes the same mac-keyed map as getTheTotalInstalledCapacity, sent to the day action of
     * ios_count.
     */
    @GET("?m=ios_count&a=day")
    Call<CommodityModel> getDayUsage(@QueryMap HashMap<String, String> params);

    /** High-commission link of num_iid. */
    @GET("?m=ios_info&a=high_commission")
    Call<QueryResultModel> getApplyHighCommission(@QueryMap HashMap<String, String> params);

    /** Keyword suggestions: q, code. */
    @GET("sug")
    Call<FuzzyQueryModel> getFuzzyData(@QueryMap Map<String, String> params);

    /** Search results: q, p. */
    @GET("?m=ios_search&a=items")
    Call<MySearchModel> getSearchGoods(@QueryMap Map<String, String> params);
}
