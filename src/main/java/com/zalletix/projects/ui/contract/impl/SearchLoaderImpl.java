/*
 * Sends a search request that RetrofitHelper builds from url, method and param, and passes the
 * body, cast to MySearchModel, to SearchCallback. Failures keep their detail: an empty body
 * reports the HTTP status code, and a failed call reports the Throwable.
 */
package com.zalletix.projects.ui.contract.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zalletix.projects.callback.SearchCallback;
import com.zalletix.projects.model.MySearchModel;
import com.zalletix.projects.ui.contract.SearchLoader;
import com.zalletix.projects.util.RetrofitHelper;

import java.util.Map;

public class SearchLoaderImpl implements SearchLoader {
    @Override
    public void searchGoods(String url, String method, Map<String, String> param, SearchCallback callback) {
        RetrofitHelper.requestApi(url, method, param).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // An HTTP error status has no body; it is reported as a failure.
                if (response.body() == null) {
                    // response.code() is the HTTP status, for example 404, so the callback can
                    // tell an error status apart from a network failure, which arrives as a
                    // Throwable.
                    callback.onFailure(response.code());
                    return;
                }
                // The call is typed Object, so the body is cast here; this works only when
                // RetrofitHelper's conversion yields a MySearchModel.
                MySearchModel model = (MySearchModel) response.body();
                callback.onSuccess(model);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }
}
