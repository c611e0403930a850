package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.model.RotateModel;
import com.zalletix.projects.ui.contract.HomeTopLoader;
import com.zalletix.projects.util.ApiClient;

/**
 * Passes the whole RotateModel on; the reason for a failure is dropped.
 */
public class HomeTopLoaderImpl implements HomeTopLoader {
    @Override
    public void loadHomeTopName(HomeTopCallback callback) {
        ApiClient.getApi().getHomeTopName().enqueue(new Callback<RotateModel>() {
            @Override
            public void onResponse(Call<RotateModel> call, Response<RotateModel> response) {
                RotateModel rotateModel = response.body();
                // The body is passed through as is and is null for HTTP error statuses.
                callback.onSuccess(rotateModel);
            }

            @Override
            public void onFailure(Call<RotateModel> call, Throwable t) {
                callback.onFailure();
            }
        });
    }
}
