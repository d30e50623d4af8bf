/*
 * Checks and requests Android runtime permissions and access to draw over other apps. One path
 * reads every permission the manifest declares, through getManifestPermission, and asks for those
 * not yet granted with request code 0. Another path takes the permissions it is given, widens each
 * to its group with formatPermission, and asks for the ungranted ones with the caller's code.
 * Dialog answers arrive in the activity's onRequestPermissionsResult and overlay results in
 * onActivityResult, both under the request code passed here. The boolean returns therefore only
 * tell whether a request was started or whether access was already held.
 */
package com.telvito.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 权限帮助工具类
 */
public class PermissionUtil {
    /**
     * 请求清单中的所有权限,弹出系统询问代码
     *
     * @param activity 上下文
     */
    public static void requestPermission(@NonNull final Activity activity) {
        // Null when the package lookup fails or the manifest declares no permissions; in that case
        // nothing is requested.
        final String[] permissions = getManifestPermission(activity);
        if (permissions == null) return;
        // 获取运行时权限信息
        StringBuilder needAuth = new StringBuilder();
        // Ungranted names are joined with commas, the counter keeping a comma off the front, and
        // are later split back into the array that the request needs.
        int i = 0;
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                if (i == 0) {
                    needAuth.append(s);
                } else {
                    needAuth.append(",");
                    needAuth.append(s);
                }
                i++;
            }
        }
        // An empty string means every declared permission is granted, so no dialog is shown.
        if (!TextUtils.isEmpty(needAuth))
            ActivityCompat.requestPermissions(activity, needAuth.toString().split(","), 0);
    }

    /**
     * 检查是否有权限,若否,请求并询问
     *
     * @param context     上下文
     * @param requestCode 请求码
     * @param permissions 权限
     * @return true 有足够权限 / false 已申请了权限或无权限
     */
    public static boolean checkIsHasPermissionAndRequest(Context context, int requestCode, @NonNull String... permissions) {
        // The check uses the permissions exactly as passed, while requestPermission below first
        // expands them to their groups.
        if (!isAllow(context, permissions)) {
            // Only an Activity can show the system dialog; for any other context nothing is
            // requested, and false is still returned.
            if (context instanceof Activity)
                requestPermission((Activity) context, requestCode, permissions);
            return false;
        }
        return true;
    }

    /**
     * 请求权限,弹出系统询问代码
     *
     * @param activity    上下文
     * @param requestCode 请求码
     * @param permissions 进行权限申请权限
     * @return 是否申请了权限
     */
    public static boolean requestPermission(@NonNull final Activity activity, int requestCode, @NonNull String... permissions) {
        // Expands each permission to its whole group, so the user may be asked for more
        // permissions than were passed in; permissions not listed in the switch are kept as
        // they are.
        permissions = formatPermission(permissions);
        // 获取运行时权限信息
        StringBuilder needAuth = new StringBuilder();
        int i = 0;
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                if (i == 0) {
                    needAuth.append(s);
                } else {
                    needAuth.append(",");
                    needAuth.append(s);
                }
                i++;
            }
        }
        if (!TextUtils.isEmpty(needAuth)) {
            // The dialog is asynchronous; the user's answer comes back to the activity under
            // requestCode.
            ActivityCompat.requestPermissions(activity, needAuth.toString().split(","), requestCode);
            return true;
        }
        // False here means every permission, after expansion, is already granted.
        return false;
    }

    /**
     * Stops at the first permission that is not granted; an empty list returns true.
     */
    public static boolean isAllow(Context context, @NonNull String... permissions) {
        // 获取运行时权限信息
        for (String s : permissions) {
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将权限展开为所在的整组权限,并去除重复项
     */
    public static String[] formatPermission(@NonNull String... permissions) {
        // Example: READ_CALL_LOG and CAMERA add the six phone-group names and then CAMERA. Repeats
        // that arise when several members of one group are passed are removed at the end.
        ArrayList<String> permissionList = new ArrayList<>();
        for (String s : permissions) {
            // A switch on a String throws NullPointerException for a null element.
            switch (s) {
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.ADD_VOICEMAIL:
                case Manifest.permission.USE_SIP:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    permissionList.add(Manifest.permission.READ_PHONE_STATE);
                    permissionList.add(Manifest.permission.READ_CALL_LOG);
                    permissionList.add(Manifest.permission.WRITE_CALL_LOG);
                    permissionList.add(Manifest.permission.ADD_VOICEMAIL);
                    permissionList.add(Manifest.permission.USE_SIP);
                    permissionList.add(Manifest.permission.PROCESS_OUTGOING_CALLS);
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    break;
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                    permissionList.add(Manifest.permission.SEND_SMS);
                    permissionList.add(Manifest.permission.RECEIVE_SMS);
                    permissionList.add(Manifest.permission.READ_SMS);
                    permissionList.add(Manifest.permission.RECEIVE_WAP_PUSH);
                    permissionList.add(Manifest.permission.RECEIVE_MMS);
                    break;
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                    permissionList.add(Manifest.permission.READ_CONTACTS);
                    permissionList.add(Manifest.permission.WRITE_CONTACTS);
                    permissionList.add(Manifest.permission.GET_ACCOUNTS);
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    permissionList.add(Manifest.permission.RECORD_AUDIO);
                    break;
                case Manifest.permission.CAMERA:
                    permissionList.add(Manifest.permission.CAMERA);
                    break;
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    permissionList.add(Manifest.permission.READ_CALENDAR);
                    permissionList.add(Manifest.permission.WRITE_CALENDAR);
                    break;
                case Manifest.permission.CALL_PHONE:
                    permissionList.add(Manifest.permission.CALL_PHONE);
                    break;
                default:
                    permissionList.add(s);
                    break;
            }
        }

        // Any permission not matched by a case is kept on its own in the result.
        return BaseUtil.clearListRepeatElement(permissionList).toArray(new String[0]);
    }


    /**
     * 功能     : 请求特殊权限
     * 请求码参照: {@link Activity#startActivityForResult(Intent, int)}
     */
    public static boolean requestSpecialPermission(Activity activity, String action, int requestCode) {
        // Below Android M, nothing is launched and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The action argument is only compared with this constant; the launched intent always
            // uses the overlay settings action.
            String permission = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            // True only when the overlay action was asked for and drawing over other apps is
            // already allowed. Otherwise the settings screen opens and false is returned, with the
            // outcome arriving in onActivityResult.
            if (TextUtils.equals(action, permission) && Settings.canDrawOverlays(activity)) return true;
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(permission, uri);
            activity.startActivityForResult(intent, requestCode);
        }
        return false;
    }

    /**
     * 功能     : 请求特殊权限(更可控请求)
     * 请求码参照: {@link Activity#startActivityForResult(Intent, int)}
     */
    public static boolean requestSpecialPermission(Activity activity, String action, int requestCode, boolean isEnterAuth) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            // With isEnterAuth true, the settings screen opens even when access is already held,
            // and the method still returns true.
            if (TextUtils.equals(action, permission) && Settings.canDrawOverlays(activity)) {
                if (isEnterAuth) {
                    Uri uri = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(permission, uri);
                    activity.startActivityForResult(intent, requestCode);
                }
                return true;
            }

            // Reached when access is not yet allowed or a different action was given: the screen
            // opens only if isEnterAuth is true, and false is returned either way.
            if (isEnterAuth) {
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(permission, uri);
                activity.startActivityForResult(intent, requestCode);
            }
        }
        return false;
    }

    /**
     * 请求整个悬浮窗权限
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // Opens the overlay settings for this package without checking whether access is already
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION;
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(action, uri);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 获取清单下的权限信息
     *
     * @param activity 上下文
     * @return 权限信息
     */
    public static String[] getManifestPermission(Activity activity) {
        String[] permissions = null;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) permissions = packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is only printed, and null is returned.
            e.printStackTrace();
        }
        return permissions;
    }
}
