/*
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push 3.x, not served by any registry): the push service. Plain: no push channel is opened; register, addAlias and
 * removeAlias report success at once, and getDeviceId() gives one fixed id string that is not
 * read from the device.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    public static final int LOG_DEBUG = 2;

    private static final String DEVICE_ID = "push-standin-device";

    public CloudPushService() {
    }

    /**
     * The level is ignored in this stub, while the SDK uses it to set how much it logs.
     */
    public void setLogLevel(int logLevel) {
    }

    public void register(Context context, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess("registered (push stand-in, no push channel)");
        }
    }

    public void addAlias(String alias, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }

    public void removeAlias(String alias, CommonCallback callback) {
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }

    public String getDeviceId() {
        return DEVICE_ID;
    }
}
