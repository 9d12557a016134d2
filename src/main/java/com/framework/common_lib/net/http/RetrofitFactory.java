/*
 * Builds Retrofit service implementations that all share one lazily created OkHttpClient.
 * getOkHttp creates the client on first use with fixed timeouts and three interceptors.
 * getHttpInterface wraps that client in a new Retrofit on each call, with Gson conversion and a
 * synchronous RxJava 3 call adapter.
 */
package com.framework.common_lib.net.http;

import android.util.Log;

import com.framework.common_lib.util.AppUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static OkHttpClient okHttpClient;

    /**
     * 获取okhttp
     */
    public static OkHttpClient getOkHttp() {
        if (okHttpClient == null) {
            // The second null test inside the lock stops two threads that both saw null from each
            // building a client.
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {

                    //日志拦截器，用来记录网络请求
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(s -> Log.d("okhttp", s));
                    if (AppUtils.isDebug()) {
                        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    } else {
                        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
                    }

                    // Application interceptors run in the order added, so logging sees the request
                    // after both custom interceptors and the response before they do; body logging
                    // is on only in debug builds.
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(12, TimeUnit.SECONDS)
                            .readTimeout(12, TimeUnit.SECONDS)
                            .writeTimeout(12, TimeUnit.SECONDS)
                            .addInterceptor(new CustomRequestInterceptor())
                            .addInterceptor(new CustomResponseInterceptor())
                            .addInterceptor(logging)
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * 获取对应的Service
     */
    public static <T> T getHttpInterface(String baseUrl, Class<T> httpInterface) {
        // A new Retrofit is built on every call, and only the OkHttpClient is reused.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttp())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())//同步调用这个，异步调用：RxJava3CallAdapterFactory.createAsync()
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        T mHttpInterface = mRetrofit.create(httpInterface);
        return mHttpInterface;
    }

}
