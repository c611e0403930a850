/*
 * Contract for a search request given by url, method and parameters, answered through
 * SearchCallback.
 */
package com.zalletix.projects.ui.contract;

import com.zalletix.projects.callback.SearchCallback;

import java.util.Map;

public interface SearchLoader {
    void searchGoods(String url, String method, Map<String, String> param, SearchCallback callback);
}
