/*
 * Stand-in for the Aliyun one-click carrier sign-in SDK (com.mobile.auth.gatewayauth, vendor aar,
 * not served by any registry): a token result, read from the JSON text that TokenResultListener
 * receives ({"code":"...","msg":"...","token":"..."}).
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    private String code;
    private String token;

    /** Null when the text is not such a JSON object. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            // Only code and token are read; msg and any other key in the text are dropped.
            ret.code = object.optString("code", null);
            ret.token = object.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
