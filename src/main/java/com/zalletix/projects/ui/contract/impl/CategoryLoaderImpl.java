/*
 * Loads a page of goods sorted by sort=news and order=desc, writing those keys into the caller's
 * map and sending it through getCategory. The parsed body goes to onSuccess; a missing body or a
 * failed call goes to onFailure.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CategoryLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;

public class CategoryLoaderImpl implements CategoryLoader {
    @Override
    public void loadNewsCategory(boolean isFirst, HashMap<String, Object> CategoryMap, int p, NewsCategoryCallback callback) {
        // Both branches set the same sort and order; only a later page adds p, so the first page
        // is requested without a page number and p is not used. Because the map belongs to the
        // caller, a p written by an earlier call stays in it.
        if (isFirst) {
            CategoryMap.put("sort", "news");
            CategoryMap.put("order", "desc");
        } else {
            CategoryMap.put("sort", "news");
            CategoryMap.put("order", "desc");
            CategoryMap.put("p", p);
        }
        ApiClient.getApi().getCategory(CategoryMap).enqueue(new Callback<CommodityModel>() {
            @Override
            public void onResponse(Call<CommodityModel> call, Response<CommodityModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                CommodityModel category = response.body();
                callback.onSuccess(category);
            }

            @Override
            public void onFailure(Call<CommodityModel> call, Throwable t) {
                // The Throwable is dropped, so the caller cannot tell a network or parse error
                // from an empty body.
                callback.onFailure();
            }
        });
    }
}
