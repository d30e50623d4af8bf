/*
 * Runtime exception carrying the server's error code and message. The message is also passed to
 * RuntimeException, so getMessage and getErrMsg return the same text. @JsonAdapter makes Gson use
 * the nested Serializer whenever it writes an ApiException.
 */
package com.telvito.qyyz.core.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * A reply whose code is not the success code; ErrorHandler shows its message and sends codes 401
 * and 402 (login no longer valid) back to login.
 */
@JsonAdapter(ApiException.Serializer.class)
public class ApiException extends RuntimeException {

    private final int errCode;

    private final String errMsg;

    public ApiException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * ErrorHandler logs the exception as JSON; written by hand because Gson cannot read the fields
     * of java.lang.Throwable on Java 9 and later.
     */
    static class Serializer implements JsonSerializer<ApiException> {
        @Override
        public JsonElement serialize(ApiException src, Type typeOfSrc, JsonSerializationContext context) {
            // Only the two fields are written, so the stack trace and cause never reach the JSON;
            // errCode 401 with errMsg "x" gives {"errCode":401,"errMsg":"x"}.
            JsonObject json = new JsonObject();
            json.addProperty("errCode", src.errCode);
            json.addProperty("errMsg", src.errMsg);
            return json;
        }
    }
}
