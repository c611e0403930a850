package com.zalletix.projects.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import android.text.TextUtils;

import com.zalletix.projects.application.MyApplication;
import com.zalletix.projects.model.QueryResultModel;
import com.zalletix.projects.util.ApiClient;
import com.zalletix.projects.util.LogUtils;
import com.zalletix.projects.util.SharePreferencesUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * Process-wide singleton that asks the server for the high commission link of an item.
 */
public class HighCommissionManager {
    private static HighCommissionManager instance;

    // 获取单例实例的静态方法
    public static HighCommissionManager getInstance() {
        if (instance == null) {
            synchronized (HighCommissionManager.class) {
                if (instance == null) {
                    instance = new HighCommissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The result goes into the "gy_qurl" preference, not the return value; returning the singleton
     * allows chaining.
     */
    public HighCommissionManager applyHighCommission(String num_iid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("num_iid", num_iid);
        // An earlier item's link goes at once, so it is never used for this item while the answer
        // is on its way or after a failure.
        SharePreferencesUtil.putString(MyApplication.context, "gy_qurl", "");

        ApiClient.getApi().getApplyHighCommission(map).enqueue(new Callback<QueryResultModel>() {
            @Override
            public void onResponse(Call<QueryResultModel> call, Response<QueryResultModel> response) {
                // An HTTP error has no body: it counts as a failed request.
                if (!response.isSuccessful()) { onFailure(call, new HttpException(response)); return; }
                QueryResultModel model = response.body();

                // Any status above zero counts as success.
                int status = model.status;
                if (status > 0) {
                    LogUtils.error("ApplyHighCommission", "onResponse: " + model.info);
                    SharePreferencesUtil.putString(MyApplication.context, "gy_qurl", model.queryUrl);
                } else {
                    LogUtils.error("ApplyHighCommission", "onResponse: " + model.info);
                    // A non-positive status stores an empty link, so the link from an earlier item
                    // is not left behind.
                    SharePreferencesUtil.putString(MyApplication.context, "gy_qurl", "");
                }
            }

            @Override
            public void onFailure(Call<QueryResultModel> call, Throwable t) {
                // On failure the stored link stays empty.
                LogUtils.error("ApplyHighCommission", "onFailure: " + t);

            }
        });

        return instance;
    }

    private String cachedUrl=null;
    /**
     * Each call drops a non-empty cached link and asks for num_iid's link, waiting for the answer,
     * so it is called off the main thread. It returns the link, or "" when there is none.
     */
    public String fetchHighCommissionUrl(String num_iid) {

        if (TextUtils.isEmpty(cachedUrl)) {
        } else {
            cachedUrl = null;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("num_iid", num_iid);

        Call<QueryResultModel> request = ApiClient.getApi().getApplyHighCommission(map);
        Callback<QueryResultModel> callback = new Callback<QueryResultModel>() {
            @Override
            public void onResponse(Call<QueryResultModel> call, Response<QueryResultModel> response) {
                if (!response.isSuccessful()) { onFailure(call, new HttpException(response)); return; }
                QueryResultModel model = response.body();
                int status = model.status;
                if (status > 0) {
                    // Success stores the link; a bad status or a network failure stores "", so
                    // empty means no link.
                    cachedUrl = model.queryUrl;
                } else {
                    cachedUrl = "";
                }
            }

            @Override
            public void onFailure(Call<QueryResultModel> call, Throwable t) {
                LogUtils.error("ApplyHighCommission", "onFailure: " + t);
                cachedUrl = "";
            }
        };
        try {
            callback.onResponse(request, request.execute());
        } catch (IOException e) {
            callback.onFailure(request, e);
        }

        return cachedUrl;
    }


}
