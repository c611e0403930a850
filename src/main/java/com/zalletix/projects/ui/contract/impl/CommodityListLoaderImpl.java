package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.text.TextUtils;

import com.zalletix.projects.model.CommodityModel;
import com.zalletix.projects.ui.contract.CommodityListLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class CommodityListLoaderImpl implements CommodityListLoader{

    /**
     * The keys are written into the caller's map, so a p left from an earlier call is still there
     * when isFirst is true.
     */
    @Override
    public void loadCategoryList(boolean isFirst,HashMap<String, Object> CategoryMap, int p, CategoryListCallback callback) {

        // Every page sends sort=default and order=desc; only later pages add p, e.g. p=2.
        if (isFirst) {
            CategoryMap.put("sort", "default");
            CategoryMap.put("order", "desc");
        } else {
            CategoryMap.put("sort", "default");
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
                callback.onFailure();
            }
        });
    }

    /**
     * Every page sends item_id, order and the filters; later pages add p.
     */
    @Override
    public void loadJpushList(boolean isFirst, String itemId, ArrayList<HashMap<String, String>> filterDataList, int p, JpushListCallback callback) {
        HashMap<String, Object> map = new HashMap<>();

        if (isFirst) {
            map.put("item_id", itemId);
            map.put("order", "desc");
        } else {
            map.put("item_id", itemId);
            map.put("order", "desc");
            map.put("p", p);
        }
        // Entries are merged in list order, so a key repeated in a later map wins, and a
        // filter named item_id, order or p overrides the values set above. Empty keys are
        // skipped. A load after the push filters were consumed (null) sends no filters.
        for (int i = 0; filterDataList != null && i < filterDataList.size(); i++) {
            HashMap<String, String> filter = filterDataList.get(i);
            Set<String> keys = filter.keySet();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    map.put(key, filterDataList.get(i).get(key));
                }
            }
        }

        ApiClient.getApi().getJpush(map).enqueue(new Callback<CommodityModel>() {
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

                // The throwable is not passed on.
                callback.onFailure();
            }
        });
    }
}
