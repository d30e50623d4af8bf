/*
 * Picks a delivery route from Build.MANUFACTURER and always names the app's launch activity, found
 * through the package manager, as the badge owner. Without a launch activity nothing is sent.
 */
package com.telvito.qyyz.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Number badge on the launcher icon. Launchers that support badges take the count either from
 * the Huawei/Honor badge provider or from the common BADGE_COUNT_UPDATE broadcast; on any other
 * launcher this does nothing.
 */
public class BadgeUtils {

    private static final Uri HUAWEI_BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    /**
     * Counts below zero are shown as 0, which clears the badge.
     */
    public static void setCount(int count, Context context) {
        if (context == null) {
            return;
        }
        // Example: -3 becomes 0.
        int badgeCount = Math.max(count, 0);
        ComponentName launcher = getLauncherComponent(context);
        if (launcher == null) {
            return;
        }
        // The null check keeps toLowerCase from failing; an empty value matches neither name and
        // takes the broadcast route.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            try {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcher.getClassName());
                extra.putInt("badgenumber", badgeCount);
                // Whatever this call throws is swallowed, so a failure only leaves the badge as it
                // was.
                context.getContentResolver().call(HUAWEI_BADGE_URI, "change_badge", null, extra);
            } catch (Exception ignored) {
                // The provider is missing on launchers without badge support.
            }
        } else {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badgeCount);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcher.getClassName());
            // The broadcast goes out whether or not any launcher listens; with no receiver it has
            // no effect.
            context.sendBroadcast(intent);
        }
    }

    private static ComponentName getLauncherComponent(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null ? null : launch.getComponent();
    }
}
