package com.zalletix.projects.util;

import com.zalletix.projects.net.TextApi;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {

    private static TextApi apiInstance = null;

    /**
     * Created once, under the class lock with a second null check; later calls return the same
     * instance.
     */
    public static TextApi getApi() {

        if (apiInstance == null)
            synchronized (ApiClient.class) {
                if (apiInstance == null) {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.a(HttpLoggingInterceptor.Level.BODY);
                    okhttp3.w.a_2 client = new okhttp3.w.a_2();
                    client.a(interceptor);
                    a.m retrofit = new a.m.a_2()
                            .a("http://api.example/")
                            .a(a.a.a.a_2.a())
                            .a(client.c())
                            .a();
                    apiInstance = retrofit.a(TextApi.class);
                }
            }
        return apiInstance;
    }

    public static void printLog(String str) {
        System.out.println(str);
    }

}
