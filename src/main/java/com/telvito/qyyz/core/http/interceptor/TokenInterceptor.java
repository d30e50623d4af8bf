/*
 * Adds the same set of headers to every outgoing OkHttp request: the current user's token as
 * Authorization, fixed client markers, and the device model. Once registered on a client, it runs
 * for each call and passes the rebuilt request on down the chain.
 */
package com.telvito.qyyz.core.http.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.telvito.qyyz.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Net request modification interceptor (unified global request headers), generally used for request header authentication information
 *
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        UserManager userManager= UserManager.getInstance();

        String token=userManager.getToken();
        // A null or empty token becomes an empty string, so the Authorization header is still
        // sent, just with no value.
        if(TextUtils.isEmpty(token))
            token="";

        String mobileType= Build.MODEL;
        //Add global request headers
        Request request = originalRequest.newBuilder()
                .addHeader("Authorization", token)
                .addHeader("phoneType", "app")
                .addHeader("xPlatform", "5")
                .addHeader("xVersion", "1.3.0")
                .addHeader("xMobiletype", TextUtils.isEmpty(mobileType)?"":mobileType)
                .build();

        return chain.proceed(request);
    }
}
