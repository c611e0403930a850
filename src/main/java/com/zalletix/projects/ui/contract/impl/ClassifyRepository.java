package com.zalletix.projects.ui.contract.impl;

import a.b_2;
import a.d;
import a.l;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.contract.ClassifyCommodityLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.HashMap;
import java.util.List;

/**
 * 分类界面数据请求实现
 */
public class ClassifyRepository implements ClassifyCommodityLoader {

    /**
     * Requests the second-level categories for one cate_id and passes the model to the callback
     * together with its categories list.
     */
    @Override
    public void loadClassifyCommodity(int cate_id, final ClassifyCommodityCallback callback) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("cate_id", cate_id);
        b_2<ClassifyModel> call = ApiClient.getApi().getTwoCategories(params);
        call.a(new d<ClassifyModel>() {
            @Override
            public void a(b_2<ClassifyModel> request, l<ClassifyModel> response) {
                ClassifyModel classifyModel = response.f();
                List<ClassifyModel.CategoryItem> categories = response.f().categories;
                callback.onSuccess(classifyModel, categories);
            }

            // The throwable is not forwarded, so the callback learns only that the request failed.
            @Override
            public void a(b_2<ClassifyModel> request, Throwable throwable) {
                callback.onFailure();
            }
        });

    }
}
