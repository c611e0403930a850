package com.zalletix.projects.util;

import retrofit2.Call;

import com.zalletix.projects.net.TextApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class RetrofitHelper {

    private static TextApi api;
    private static retrofit2.Retrofit retrofit;
    private static Class apiClass;
    private static Call<Object> response;

    /**
     * Rebuilds the shared retrofit field for url on every call, then invokes the TextApi method
     * named method with one Map argument. With no such name, or a failed lookup or call, null is
     * returned.
     */
    public static Call<Object> requestApi(String url,String method,Map param) {
        try {
            apiClass =  Class.forName("com.zalletix.projects.net.TextApi");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        //完成Retrofit的创建
        retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)// callbacks on the main thread, also on a JVM host where Retrofit sees no Android
                .build();
        //完成接口的创建
        api = retrofit.create(TextApi.class);
        //通过反射调用同名的接口方法
        response = null;
        try {
            Method[] methods = apiClass.getMethods();
            for (Method apiMethod:methods){
                if(apiMethod.getName().equals(method)){
                    // A same-named method without a single Map parameter makes getMethod throw
                    // NoSuchMethodException.
                    response = (Call<Object>) apiClass.getMethod(method,Map.class).invoke(api,param);
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return response;
    }


    /**
     * Replaces the same static field that requestApi uses.
     */
    public static retrofit2.Retrofit createRetrofit(String url){
        retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
