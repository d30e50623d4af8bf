/*
 * Stand-in for the Aliyun one-click carrier sign-in SDK (com.mobile.auth.gatewayauth, vendor aar,
 * not served by any registry): receives the result of a token request.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
