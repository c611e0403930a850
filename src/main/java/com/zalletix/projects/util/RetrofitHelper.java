package com.zalletix.projects.util;

import a.b_2;

import com.zalletix.projects.net.TextApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class RetrofitHelper {

    private static TextApi api;
    private static a.m retrofit;
    private static Class apiClass;
    private static b_2<Object> response;

    /**
     * Rebuilds the shared retrofit field for url on every call, then invokes the TextApi method
     * named method with one Map argument. With no such name, or a failed lookup or call, the
     * previous call's response is returned, null on the first call.
     */
    public static b_2<Object> requestApi(String url,String method,Map param) {
        try {
            apiClass =  Class.forName("com.zalletix.projects.net.TextApi");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        //完成Retrofit的创建
        retrofit = new a.m.a_2()
                .a(url)
                .a(a.a.a.a_2.a())
                .a();
        //完成接口的创建
        api = retrofit.a(TextApi.class);
        //通过反射调用同名的接口方法
        try {
            Method[] methods = apiClass.getMethods();
            for (Method getMethod:methods){
                if(getMethod.getName().equals(method)){
                    // A same-named method without a single Map parameter makes getMethod throw
                    // NoSuchMethodException.
                    response = (b_2<Object>) apiClass.getMethod(method,Map.class).invoke(api,param);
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
    public static a.m createRetrofit(String url){
        retrofit = new a.m.a_2()
                .a(url)
                .a(a.a.a.a_2.a())
                .a();
        return retrofit;
    }
}
