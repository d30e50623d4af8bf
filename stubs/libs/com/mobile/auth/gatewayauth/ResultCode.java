/*
 * Stand-in for the Aliyun one-click carrier sign-in SDK (com.mobile.auth.gatewayauth, vendor aar,
 * not served by any registry): result codes found in a TokenRet.
 */
package com.mobile.auth.gatewayauth;

public final class ResultCode {

    public static final String CODE_SUCCESS = "600000";
    /** One-click sign-in cannot be used in this environment (the only code the stand-in gives). */
    public static final String CODE_ERROR_ENV_CHECK_FAIL = "600024";
    public static final String CODE_ERROR_USER_CANCEL = "700000";
    public static final String CODE_ERROR_USER_SWITCH = "700001";

    private ResultCode() {
    }
}
