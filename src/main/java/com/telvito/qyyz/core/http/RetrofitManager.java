/*
 * Builds one Retrofit client for the base URL named by a system property, and hands out service
 * proxies through create. The OkHttp client sends every request through TokenInterceptor, Gson
 * converts bodies, and the RxJava 3 adapter makes service methods return Observables.
 */
package com.telvito.qyyz.core.http;

import com.telvito.qyyz.core.http.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance behind DataApi: OkHttp with the TokenInterceptor headers, Gson
 * for bodies and RxJava 3 Observables as results.
 */
public class RetrofitManager {

    /**
     * The setting that names the backend; its value is a base URL ending in "/".
     */
    private static final String BASE_URL_PROPERTY = "qyyz.baseUrl";

    /**
     * Used when the setting is absent; the code names no server address of its own.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1/";

    /**
     * Shared by every caller and only read or replaced inside the synchronized getInstance.
     */
    private static RetrofitManager instance;

    private final String baseUrl;

    private final Retrofit retrofit;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        // TokenInterceptor is added to every client this class builds, so every service proxy
        // created here goes through it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build();
        // Retrofit.Builder.baseUrl rejects a URL whose path does not end in "/" by throwing
        // IllegalArgumentException, so a badly formed setting fails here.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    /**
     * The setting is read on every call; a changed base URL gets a new instance.
     */
    public static synchronized RetrofitManager getInstance() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RetrofitManager(baseUrl);
        }
        return instance;
    }

    /**
     * A proxy keeps the Retrofit that made it, so proxies created before a base-URL change still
     * use the old address.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
