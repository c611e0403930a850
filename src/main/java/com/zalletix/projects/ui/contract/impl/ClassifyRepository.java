/*
 * Asks the API for the second-level categories of one cate_id and reports the result to the given
 * callback asynchronously through Retrofit's enqueue. A response with a body yields onSuccess with
 * the whole ClassifyModel and its categories list. A missing body or a transport failure yields
 * onFailure.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.contract.ClassifyCommodityLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * 分类界面数据请求实现
 */
public class ClassifyRepository implements ClassifyCommodityLoader {

    @Override
    public void loadClassifyCommodity(int cate_id, final ClassifyCommodityCallback callback) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("cate_id", cate_id);
        // The id goes into the parameter map under "cate_id". enqueue returns at once and the
        // callbacks run later.
        Call<ClassifyModel> call = ApiClient.getApi().getTwoCategories(params);
        call.enqueue(new Callback<ClassifyModel>() {
            @Override
            public void onResponse(Call<ClassifyModel> request, Response<ClassifyModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                ClassifyModel classifyModel = response.body();
                List<ClassifyModel.CategoryItem> categories = response.body().categories;
                callback.onSuccess(classifyModel, categories);
            }

            @Override
            public void onFailure(Call<ClassifyModel> request, Throwable throwable) {
                // Covers network errors and responses that could not be converted into a
                // ClassifyModel.
                callback.onFailure();
            }
        });

    }
}
