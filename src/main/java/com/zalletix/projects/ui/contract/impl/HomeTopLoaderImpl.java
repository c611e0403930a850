/*
 * Fetches the home page top data with getHomeTopName and gives the whole RotateModel to the
 * callback, or calls onFailure when the body is missing or the call fails.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.contract.HomeTopLoader;
import com.zalletix.projects.util.ApiClient;

public class HomeTopLoaderImpl implements HomeTopLoader {
    @Override
    public void loadHomeTopName(HomeTopCallback callback) {
        ApiClient.getApi().getHomeTopName().enqueue(new Callback<RotateModel>() {
            @Override
            public void onResponse(Call<RotateModel> call, Response<RotateModel> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    callback.onFailure();
                    return;
                }
                RotateModel rotateModel = response.body();
                callback.onSuccess(rotateModel);
            }

            @Override
            public void onFailure(Call<RotateModel> call, Throwable t) {
                // The Throwable is not passed on; callers see only that loading failed.
                callback.onFailure();
            }
        });
    }
}
