/*
 * Stand-in for MNUpdateAPK (com.maning.updatelibrary 2.0.x, APK download and install, not served
 * by any registry). Plain: the install permission is reported granted, a download starts and
 * then fails with an exception saying that no download is made here, and installing fails the
 * same way. Nothing is downloaded or installed. Callbacks run on the main thread after the call
 * returns, as the library's do.
 */
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InstallUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String mApkUrl;
    private DownloadCallBack mDownloadCallBack;

    private InstallUtils() {
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (callBack != null) {
            MAIN.post(callBack::onGranted);
        }
    }

    /**
     * No settings screen opens in this stub, unlike the library, which sends the user to the
     * system setting for installing unknown apps.
     */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        if (callBack != null) {
            MAIN.post(callBack::onGranted);
        }
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils();
    }

    public InstallUtils setApkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        mDownloadCallBack = callBack;
        return this;
    }

    public void startDownload() {
        final DownloadCallBack callBack = mDownloadCallBack;
        if (callBack == null) {
            return;
        }
        final String url = mApkUrl;
        MAIN.post(() -> {
            callBack.onStart();
            callBack.onFail(new UnsupportedOperationException("No APK download is made here (" + url + ")"));
        });
    }

    public static void installAPK(Activity activity, String path, InstallCallBack callBack) {
        if (callBack != null) {
            MAIN.post(() -> callBack.onFail(new UnsupportedOperationException("No APK is installed here (" + path + ")")));
        }
    }
}
