/*
 * Stand-in for the Reyun TrackingIO SDK (com.reyun.tracking.sdk, vendor jar, not served by any
 * registry). Plain: nothing is reported anywhere. getDeviceId() returns one fixed id string that
 * is not read from the device; getImei2() returns an empty string.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

public final class Tracking {

    private static final String DEVICE_ID = "tracking-standin-device";

    private Tracking() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initWithKeyAndChannelId(Context context, InitParameters parameters) {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static String getImei2() {
        return "";
    }

    public static void setRegisterWithAccountID(String accountId) {
    }

    public static void setLoginSuccessBusiness(String accountId) {
    }

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
    }
}
