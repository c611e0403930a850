/*
 * Lazily builds one shared TextApi through Retrofit, using Gson conversion and an OkHttp client
 * that logs every request and response, and delivers callbacks on the main thread; printLog writes
 * a line to standard output.
 */
package com.zalletix.projects.util;

import com.zalletix.projects.net.TextApi;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    private static TextApi apiInstance = null;

    public static TextApi getApi() {

        if (apiInstance == null)
            synchronized (ApiClient.class) {
                // Checked again under the class lock, so two threads that both saw null still
                // build only one instance.
                if (apiInstance == null) {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    // BODY logs the headers and complete bodies of each exchange.
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    okhttp3.OkHttpClient.Builder client = new okhttp3.OkHttpClient.Builder();
                    client.addInterceptor(interceptor);
                    retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                            .baseUrl(com.zalletix.projects.net.ApiUrls.base("http://api.example/"))
                            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                            .client(client.build())
                            .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)// callbacks on the main thread, also on a JVM host where Retrofit sees no Android
                            .build();
                    apiInstance = retrofit.create(TextApi.class);
                }
            }
        return apiInstance;
    }

    public static void printLog(String str) {
        System.out.println(str);
    }

}
