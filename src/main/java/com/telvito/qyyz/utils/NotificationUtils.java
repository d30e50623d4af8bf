/*
 * Checks and repairs notification permission. isInitPush asks NotificationManagerCompat whether
 * posting is allowed, and when it is not, a caller can send the user to the system settings with
 * openSetting. Both are stateless static calls.
 */
package com.telvito.qyyz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * System notification permission of the app.
 */
public class NotificationUtils {

    /**
     * Whether the system lets the app post notifications, which push messages need.
     */
    public static boolean isInitPush(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings, or its details page where that screen is missing.
     */
    public static void openSetting(Activity activity) {
        Intent intent = new Intent();
        // Android 8.0 (API 26) added the per-app notification screen, which takes the package as
        // an extra. Older versions only have the app details page, addressed by a "package:" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
