/*
 * Fetches hot search terms with getHotSearch. The response is a RotateModel, and only its
 * rotateData.hotSearchList reaches the callback; a missing body or a failed call ends in
 * onFailure.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.contract.HotSearchLoader;
import com.zalletix.projects.util.ApiClient;

import java.util.List;

public class HotSearchLoaderImpl implements HotSearchLoader {
    @Override
    public void loadHotSearch(HotSearchCallback callback) {
        ApiClient.getApi().getHotSearch().enqueue(new Callback<RotateModel>() {
            @Override
            public void onResponse(Call<RotateModel> call, Response<RotateModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                // Only the list of strings is taken from the body; everything else in the
                // RotateModel is dropped.
                List<String> hotSearches = response.body().rotateData.hotSearchList;
                callback.onSuccess(hotSearches);
            }

            @Override
            public void onFailure(Call<RotateModel> call, Throwable t) {
                // The error itself is dropped; the callback gets a bare onFailure.
                callback.onFailure();
            }
        });
    }
}
