/*
 * Stand-in for the Aliyun one-click carrier sign-in SDK (com.mobile.auth.gatewayauth, vendor aar,
 * not served by any registry). Plain: no carrier can be asked here, so getLoginToken answers
 * (on the main thread, after the call returns) through TokenResultListener.onTokenFailed with
 * {"code":"600024","msg":"..."} (ResultCode.CODE_ERROR_ENV_CHECK_FAIL): one-click sign-in is
 * unavailable, and the app falls back on its own login. No sign-in page is shown.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    private static final String UNAVAILABLE = "{\"code\":\"" + ResultCode.CODE_ERROR_ENV_CHECK_FAIL
            + "\",\"msg\":\"one-click sign-in is not available here (SDK stand-in)\"}";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener mListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        mListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    /**
     * The config is dropped in this stub, while the SDK lays out its sign-in page with it.
     */
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void getLoginToken(Context context, int timeout) {
        mMainHandler.post(() -> {
            TokenResultListener listener = mListener;
            if (listener != null) {
                listener.onTokenFailed(UNAVAILABLE);
            }
        });
    }

    public void quitLoginPage() {
    }
}
