/*
 * Turns a request failure into view feedback, always calling onDismiss on the view first. An
 * ApiException shows its message and signs the user out on codes 401 or 402; HTTP and socket
 * failures either call onError or show a fixed maintenance toast, depending on errType. Other
 * errors are only logged, with the stack trace printed in debug builds.
 */
package com.telvito.qyyz.core.http;

import android.app.Activity;

import com.telvito.qyyz.BuildConfig;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.google.gson.Gson;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorHandler {

    public static void handleError(Throwable error, BaseContract.BaseView mView, boolean errType) {
        if (mView != null) {
            mView.onDismiss();
        }

        if (error instanceof ApiException) {
            ApiException mErr = (ApiException) error;
            LogUtils.d(" - ---rror instanceof ApiExceptio "+new Gson().toJson(mErr));
            if (mView != null) {
                mView.toast(mErr.getErrMsg());
            }
            int errCode = mErr.getErrCode();
            // Sign-out uses the top activity on the app's stack; if the stack is empty, nothing
            // further happens.
            if (errCode == 401 || errCode == 402) {
                Activity topActivity = AppUtil.getInstance().peek();
                if (topActivity != null) {
                    Navigator.exitLogin(topActivity);
                }
            }
        }else {
            LogUtils.d(" - ---rror instanceof HttpException ");
            // Only these four failure types give view feedback; any other error reaches the view
            // only through onDismiss.
            if (error instanceof HttpException || error instanceof SocketTimeoutException || error instanceof SocketException || error instanceof UnknownHostException) {
                if (mView != null) {
                    if (errType) {
                        mView.onError();
                    } else {
                        mView.toast("后台服务维护中，请耐心等候");
                    }
                }
            }
            if (BuildConfig.DEBUG) {
                error.printStackTrace();
            }
        }
    }
}
