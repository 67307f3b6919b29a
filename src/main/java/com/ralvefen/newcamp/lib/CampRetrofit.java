/*
 * Builds one OkHttp client with a persistent cookie jar, full body logging and a connect timeout,
 * then a Retrofit instance over it with Gson conversion and an RxJava adapter on the io scheduler,
 * and creates the CampService proxy; both results are fixed in the constructor and handed out
 * through the getters.
 */
package com.ralvefen.newcamp.lib;

import com.ralvefen.newcamp.AppConfig;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.winds.libsly.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * 创建 {@link okhttp3.OkHttpClient} 及接口服务
 */
public class CampRetrofit {
    final CampService request;
    final ClearableCookieJar cookieJar;

    /**
     * Package-private: only classes in this package can construct it.
     */
    CampRetrofit() {

        // Cookies are cached in memory and persisted to SharedPreferences, so stored cookies
        // outlive a process restart; AppConfig's context must already be available here.
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppConfig.getContext()));
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().cookieJar(cookieJar);

        //设置 Debug Log 模式
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.info("HttpLoggingInterceptor --> " + message);
            }
        });

        // BODY logs headers and full bodies of every request and response, including form fields
        // such as sign.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClient.addInterceptor(logging);

        // Only the connect timeout is set; read and write timeouts stay at OkHttp's defaults.
        httpClient.connectTimeout(10, TimeUnit.SECONDS);

        OkHttpClient client = httpClient.build();
        // 包含一个 RxJava 适配器
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CampFactory.BASE_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(client)
                .build();

        request = retrofit.create(CampService.class);
    }

    public CampService getCampService() {
        return request;
    }

    public ClearableCookieJar getCookieJar() {
        return cookieJar;
    }
}
