/*
 * Runs the one-click login flow. init binds an activity and an OnListener. Each configAuthPage
 * call hooks mTokenListener into the SDK helper and requests a login token, which brings up the
 * SDK's own page. Both token callbacks hop to the UI thread before calling the listener, so
 * listener methods may touch views. On failure the SDK page is closed before the listener hears
 * about it.
 */
package com.telvito.qyyz.widget.aliyunDialog;

import android.app.Activity;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.telvito.qyyz.entity.ALiYunErrorCode;

/**
 * Drives the carrier one-click login: asks the SDK for its authorisation page and hands the
 * resulting token to the listener. When one-click login is not available (no SIM, no mobile
 * data, unsupported carrier) the user is told why and sent to the regular login screen through
 * {@link OnListener#change()}.
 */
public class BaseUIConfig {

    /**
     * How long the SDK may take to bring up the authorisation page, in milliseconds.
     */
    private static final int LOGIN_TIMEOUT = 5000;

    private final Activity mActivity;
    private final OnListener mListener;
    /**
     * Created on the first configAuthPage and kept for later attempts. mTokenListener is handed to
     * the SDK only through this helper, so the helper is set whenever a token callback runs.
     */
    private PhoneNumberAuthHelper mAuthHelper;

    private final TokenResultListener mTokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String result) {
            // The result arrives as JSON. If it parses to null, nothing is reported.
            TokenRet tokenRet = TokenRet.fromJson(result);
            if (tokenRet != null && ResultCode.CODE_SUCCESS.equals(tokenRet.getCode())) {
                String token = tokenRet.getToken();
                // The page stays open; the presenter closes it once the server has logged in.
                mActivity.runOnUiThread(() -> mListener.succeed(token, mAuthHelper));
            }
            // Other success codes (such as "page shown") need no action.
        }

        @Override
        public void onTokenFailed(String result) {
            TokenRet tokenRet = TokenRet.fromJson(result);
            // A missing result or code becomes "", which matches neither user code and so takes
            // the generic branch below.
            String code = tokenRet == null || tokenRet.getCode() == null ? "" : tokenRet.getCode();
            // The page is closed for every failure code, cancel and switch included, before the
            // listener runs.
            mAuthHelper.quitLoginPage();
            mActivity.runOnUiThread(() -> {
                if (ResultCode.CODE_ERROR_USER_CANCEL.equals(code)) {
                    mListener.cancel();
                } else if (ResultCode.CODE_ERROR_USER_SWITCH.equals(code)) {
                    mListener.change();
                } else {
                    String message = ALiYunErrorCode.getErrorMessage(code);
                    // When the code has no text, the listener gets no onError, but it is still
                    // sent to the other login.
                    if (!TextUtils.isEmpty(message)) {
                        mListener.onError(message);
                    }
                    // change follows onError, so the user sees the reason and then lands on the
                    // regular login.
                    mListener.change();
                }
            });
        }
    };

    private BaseUIConfig(Activity activity, OnListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public static BaseUIConfig init(Activity activity, OnListener listener) {
        return new BaseUIConfig(activity, listener);
    }

    /**
     * Starts a one-click login attempt; the outcome arrives at the listener on the main thread.
     */
    public void configAuthPage() {
        if (mAuthHelper == null) {
            // Only the application context goes to getInstance. The activity is passed per request
            // to getLoginToken.
            mAuthHelper = PhoneNumberAuthHelper.getInstance(mActivity.getApplicationContext(), mTokenListener);
        } else {
            // The presenter clears the listener after a login, so it is set again for this one.
            mAuthHelper.setAuthListener(mTokenListener);
        }
        // Each call starts a new attempt. Its result is routed by mTokenListener, which was bound
        // just above.
        mAuthHelper.getLoginToken(mActivity, LOGIN_TIMEOUT);
    }

    public interface OnListener {
        /**
         * The carrier issued a login token; the helper lets the receiver close the SDK page.
         */
        void succeed(String token, PhoneNumberAuthHelper phoneNumberAuthHelper);

        /**
         * The user closed the authorisation page.
         */
        void cancel();

        /**
         * Called only with a non-empty message, and always followed by change.
         */
        void onError(String error);

        /**
         * Another login method is wanted: chosen by the user, or one-click login is unavailable.
         */
        void change();

        /**
         * For a Huawei account button on the authorisation page; the page started here has none,
         * so this is not called.
         */
        void huaweiLogin(PhoneNumberAuthHelper phoneNumberAuthHelper);
    }
}
