/*
 * Fetches the first-level classification with the same request and handling as
 * ClassifyFetcherImpl, giving the callback either the cateList or a failure.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.ClassifyModel;
import com.zalletix.projects.ui.contract.ClassifyLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.List;

public class ClassifyLoaderImpl implements ClassifyLoader {
    @Override
    public void loadClassify(ClassifyLoadCallback callback) {
        ApiClient.getApi().getFirstClassification().enqueue(new Callback<ClassifyModel>() {
            @Override
            public void onResponse(Call<ClassifyModel> call, Response<ClassifyModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                // Only cateList is passed on.
                List<ClassifyModel.CateListItem> cateList = response.body().cateList;
                // cateList is passed on as it is, so a body without it reaches onSuccess as null.
                callback.onSuccess(cateList);
            }

            @Override
            public void onFailure(Call<ClassifyModel> call, Throwable t) {
                // The cause of the failure is not passed on; the callback only hears that loading
                // failed.
                callback.onFailure();
            }
        });
    }
}
