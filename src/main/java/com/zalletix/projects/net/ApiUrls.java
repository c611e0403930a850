/*
 * Builds the relative query strings for cate_list requests and chooses the server base. Every
 * public builder is one of five sorts (default, volume, price desc, price asc and news) over one
 * filter key: cate_id, item_id or k.
 */
package com.zalletix.projects.net;

/**
 * Base URL setting and the sort-page query strings. Each query string is shaped like the literal
 * cate_list pageUrl: the fragments read the key=value pair between the third and fourth '&'.
 */
public class ApiUrls {

    /**
     * The system property "api.base.url" points every base URL at one server; without it the
     * given URL is used.
     */
    public static String base(String defaultUrl) {
        // System.getProperty returns the default when the property is unset, so callers pass their
        // usual base and need no other branch.
        return System.getProperty("api.base.url", defaultUrl);
    }

    private static String pageUrl(String key, String value, String sort, String order) {
        // Example: cateIdPriceAscUrl("12") ends in &a=cate_list&cate_id=12&sort=price&order=asc,
        // with cate_id=12 between the third and fourth '&'. The value is inserted without
        // encoding, so that pair stays where the fragments look only while the value holds no '&'.
        return "?appKey=YOUR_APP_KEY&m=ios_index&a=cate_list&" + key + "=" + value + "&sort=" + sort + "&order=" + order;
    }

    public static String cateIdDefaultUrl(String cateId) { return pageUrl("cate_id", cateId, "default", "desc"); }
    public static String cateIdVolumeUrl(String cateId) { return pageUrl("cate_id", cateId, "volume", "desc"); }
    public static String cateIdPriceDescUrl(String cateId) { return pageUrl("cate_id", cateId, "price", "desc"); }
    public static String cateIdPriceAscUrl(String cateId) { return pageUrl("cate_id", cateId, "price", "asc"); }
    public static String cateIdNewsUrl(String cateId) { return pageUrl("cate_id", cateId, "news", "desc"); }

    /**
     * item_id takes the place of cate_id; the sorts match the category builders.
     */
    public static String itemIdDefaultUrl(String itemId) { return pageUrl("item_id", itemId, "default", "desc"); }
    public static String itemIdVolumeUrl(String itemId) { return pageUrl("item_id", itemId, "volume", "desc"); }
    public static String itemIdPriceDescUrl(String itemId) { return pageUrl("item_id", itemId, "price", "desc"); }
    public static String itemIdPriceAscUrl(String itemId) { return pageUrl("item_id", itemId, "price", "asc"); }
    public static String itemIdNewsUrl(String itemId) { return pageUrl("item_id", itemId, "news", "desc"); }

    /**
     * The keyword goes out under the key k.
     */
    public static String keywordDefaultUrl(String keyword) { return pageUrl("k", keyword, "default", "desc"); }
    public static String keywordVolumeUrl(String keyword) { return pageUrl("k", keyword, "volume", "desc"); }
    public static String keywordPriceDescUrl(String keyword) { return pageUrl("k", keyword, "price", "desc"); }
    public static String keywordPriceAscUrl(String keyword) { return pageUrl("k", keyword, "price", "asc"); }
    public static String keywordNewsUrl(String keyword) { return pageUrl("k", keyword, "news", "desc"); }

    /** A second-level category is a category too: its id goes out as cate_id. */
    public static String subIdDefaultUrl(String subId) { return pageUrl("cate_id", subId, "default", "desc"); }
    /**
     * So subIdVolumeUrl("7") returns the same string as cateIdVolumeUrl("7"), and the same holds
     * for the other sorts.
     */
    public static String subIdVolumeUrl(String subId) { return pageUrl("cate_id", subId, "volume", "desc"); }
    public static String subIdPriceDescUrl(String subId) { return pageUrl("cate_id", subId, "price", "desc"); }
    public static String subIdPriceAscUrl(String subId) { return pageUrl("cate_id", subId, "price", "asc"); }
    public static String subIdNewsUrl(String subId) { return pageUrl("cate_id", subId, "news", "desc"); }
}
