/*
 * Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry). Plain: config() keeps the settings, initSdk() marks the SDK as initialised, the
 * unread count stays 0 and there is no last message. openServiceActivity() only logs: no chat
 * service can be reached here.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {

    private static final String TAG = "Unicorn";

    private static Context sContext;
    private static String sAppKey;
    private static YSFOptions sOptions;
    private static UnicornImageLoader sImageLoader;
    private static YSFUserInfo sUserInfo;
    private static boolean sInit;
    private static boolean sNotification = true;
    private static final List<UnreadCountChangeListener> sUnreadListeners = new ArrayList<>();

    private Unicorn() {
    }

    public static void config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sContext = context;
        sAppKey = appKey;
        sOptions = options;
        sImageLoader = imageLoader;
    }

    public static void initSdk() {
        // Only sets the flag; nothing here checks that config ran or reads its settings back.
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity(" + title + "): no customer-service chat in this stand-in");
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            if (!sUnreadListeners.contains(listener)) {
                sUnreadListeners.add(listener);
            }
        } else {
            sUnreadListeners.remove(listener);
        }
    }

    public static void toggleNotification(boolean on) {
        // Stored only; nothing here reads it.
        sNotification = on;
    }

    public static UnicornMessage queryLastMessage() {
        return null;
    }
}
