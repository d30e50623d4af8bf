/*
 * Generic reply envelope filled by the JSON converter, with T as the data type; only data has a
 * setter, so code and msg keep what was received.
 */
package com.telvito.qyyz.core.http;

/**
 * The envelope of every backend reply: a result code, a message for the user and the data.
 * RxUtil.transformer unwraps it.
 */
public class BaseResponse<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
