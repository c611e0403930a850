package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.contract.ClassifyFetcher;
import com.zalletix.projects.util.ApiClient;

import java.util.List;

/**
 * Loads the first-level categories, the same request as ClassifyLoaderImpl.
 */
public class ClassifyFetcherImpl implements ClassifyFetcher {
    @Override
    public void fetchClassify(ClassifyFetchCallback callback) {
        ApiClient.getApi().getFirstClassification().enqueue(new Callback<ClassifyModel>() {
            @Override
            public void onResponse(Call<ClassifyModel> call, Response<ClassifyModel> response) {
                // Only cateList is passed on. HTTP error statuses also arrive here; only network
                // or conversion errors reach onFailure.
                List<ClassifyModel.CateListItem> cateList = response.body().cateList;
                callback.onSuccess(cateList);
            }

            @Override
            public void onFailure(Call<ClassifyModel> call, Throwable t) {
                // The throwable is dropped, so callers only learn that the request failed.
                callback.onFailure();
            }
        });
    }
}
