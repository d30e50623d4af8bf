/*
 * Sends a message to Log.d under TAG only when its string-literal guard holds; TAG is public and
 * static, so any caller can change it.
 */
package com.telvito.qyyz.utils.flow;

import android.util.Log;

/**
 * 简单日志打印类
 * */
public class LogUtils {

    public static String TAG = "LogUtils";

    public static void d(String msg) {
        if ("release".equals("debug")) {
            Log.d(TAG, msg);
        }
    }
}
