/*
 * Downloads a file through Android's DownloadManager and watches it. request builds and enqueues a
 * system download from a DownloadParam. A Timer task then queries its row every second and reports
 * progress or the finished local URI to an OnDownloadListener. The downloadId and timer fields are
 * shared by request, the polling task, stop and getDownloadPath, so one instance follows one
 * download, and a second request call overwrites them. getFilePath rebuilds the same destination
 * to check whether the file already exists. Public-directory work first passes
 * checkIsHasPermission, which may start a permission prompt and then returns false.
 */
package com.telvito.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.StringDef;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DownLoadUtil {

    /**
     * Set from enqueue in request and read on every poll and in getDownloadPath, so both queries
     * target the latest enqueued download.
     */
    private long downloadId;
    /**
     * Non-null only while polling runs; stop tests this field, so a repeated stop does nothing.
     */
    private Timer downloadTimer;
    private TimerTask downloadTimerTask;

    @StringDef({MimeType.IMAGE, MimeType.AUDIO, MimeType.VIDEO, MimeType.APPLICATION, MimeType.TEXT, MimeType.UNKNOWN})
    public @interface MimeType {
        String IMAGE = "image/*";
        String AUDIO = "audio/*";
        String VIDEO = "video/*";
        String APPLICATION = "application/*";
        String TEXT = "text/*";
        String UNKNOWN = "*/*";
    }

    /**
     * When a public-directory download lacks storage permission, this returns without enqueuing or
     * calling the listener. Nothing here retries after the prompt, so the caller must call request
     * again.
     */
    public void request(final Context context, DownloadParam param, final OnDownloadListener onDownloadListener) {
        if (!param.isPrivateDir()) {
            if (!checkIsHasPermission(context)) {
                return;
            }
        }
        String saveDir = param.getSaveDir();
        String saveName = param.getSaveName();
        String downloadUrl = param.getDownloadUrl();
        String mimeType = param.getMimeType();
        boolean isShowUi = param.isShowUi();
        String title = param.getTitle();
        String des = param.getDes();
        boolean isPrivateDir = param.isPrivateDir();

        // Path relative to the Downloads directory. Example: saveDir "img" or "/img" with saveName
        // "a.png" both give "/img/a.png"; a null or empty saveDir gives just "a.png".
        final String filePath;
        if (saveDir != null && !"".equals(saveDir)) {
            if (!saveDir.startsWith("/")) {
                filePath = File.separator + saveDir + File.separator + saveName;
            } else {
                filePath = saveDir + File.separator + saveName;
            }
        } else {
            filePath = saveName;
        }
        Uri uri = Uri.parse(downloadUrl);
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        int allowedNetworkTypes = DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE;
        request.setAllowedNetworkTypes(allowedNetworkTypes);
        request.setAllowedOverRoaming(true);

        request.setMimeType(mimeType);

        // The notification shows during and after the download when isShowUi is true; otherwise it
        // is hidden.
        int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
        if (!isShowUi) {
            notificationVisibility = DownloadManager.Request.VISIBILITY_HIDDEN;
        }

        // An exception here is printed and ignored, so the rest of the request is still built and
        // enqueued.
        try {
            request.setNotificationVisibility(notificationVisibility);
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setTitle(title);
        request.setDescription(des);
        request.setVisibleInDownloadsUi(isShowUi);
        request.allowScanningByMediaScanner();

        // The private branch writes under the app's external-files Downloads directory, and the
        // permission check above is skipped for it. The public branch writes to the shared
        // Downloads directory.
        if (isPrivateDir) {
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, filePath);
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filePath);
        }
        downloadId = downloadManager.enqueue(request);

        downloadTimer = new Timer();

        // Runs on the Timer's own thread, so both listener callbacks arrive off the main thread
        // and must be posted to it before touching views.
        downloadTimerTask = new TimerTask() {
            @Override
            public void run() {
                DownloadManager.Query query = new DownloadManager.Query();
                Cursor cursor = downloadManager.query(query.setFilterById(downloadId));
                // A failed download stops the timer; a missing row, or any other status than
                // successful, keeps it running and reports progress again on the next tick.
                if (cursor != null && cursor.moveToFirst()) {
                    // The listener receives the row's local URI string from getDownloadPath, or ""
                    // if no row is found, not the filePath built above.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        if (onDownloadListener != null) {
                            onDownloadListener.onDownloadFinish(getDownloadPath(context));
                        }
                        stop();
                    } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        cursor.close();
                        stop();
                    } else {
                        // Pending, running and paused rows all reach this branch. Example:
                        // 2,500,000 of 10,000,000 bytes gives pro = 0.25; the * 1.0 makes the
                        // division floating-point so it is not truncated to 0.
                        int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        double pro = bytesDownloaded * 1.0 / bytesTotal;

                        if (onDownloadListener != null) {
                            onDownloadListener.onDownloadProgress(bytesDownloaded, bytesTotal, pro);
                        }
                        cursor.close();
                    }
                }
            }
        };
        downloadTimer.schedule(downloadTimerTask, 0, 1000);
    }

    /**
     * Called from inside the task's run. Cancelling a Timer from its own task lets the current run
     * finish and schedules no further runs. Clearing both fields makes later calls no-ops.
     */
    private void stop() {
        if (downloadTimer != null) {
            downloadTimerTask.cancel();
            downloadTimer.cancel();
            downloadTimer.purge();
            downloadTimerTask = null;
            downloadTimer = null;
        }
    }

    /**
     * 查询下载任务的本地uri，作为下载存储路径
     */
    private String getDownloadPath(Context context) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // Looked up by the same downloadId as the polling task; with no matching row the result is
        // "".
        if (cursor.moveToFirst()) {
            String uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
            return uri;
        }
        return "";
    }

    /**
     * Rebuilds the expected path from saveName, and returns it
     * only if the file already exists; otherwise, or without permission for a public directory, it
     * returns "".
     */
    public String getFilePath(Context context, DownloadParam param) {
        if (!param.isPrivateDir()) {
            if (!checkIsHasPermission(context)) {
                return "";
            }
        }
        // The shorter constructors take saveName from Uri.getLastPathSegment, which is null for a
        // URL without a path, and that case ends here with "".
        String fileName = param.getSaveName();
        if (fileName == null) {
            return "";
        }
        File defFile;
        if (param.isPrivateDir()) {
            defFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            defFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        File file;
        // Mirrors request's layout: saveDir "img" and saveName "a.png" resolve to the Downloads
        // directory plus img/a.png.
        if (param.getSaveDir() != null && !"".equals(param.getSaveDir())) {
            file = new File(defFile, param.getSaveDir() + File.separator + fileName);
        } else {
            file = new File(defFile, fileName);
        }
        String path = "";
        // Only existence is checked, not size or whether a download into the file has finished.
        if (file.exists()) {
            path = file.getPath();
        }
        return path;
    }

    /**
     * Checks both storage permissions through PermissionUtil. When they are missing and context is
     * an Activity, it asks for READ_EXTERNAL_STORAGE with request code 0. Either way it returns
     * false at once, because the user's answer only arrives later in the Activity's permission
     * callback.
     */
    private boolean checkIsHasPermission(Context context) {
        if (!PermissionUtil.isAllow(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (context instanceof Activity) {
                PermissionUtil.requestPermission((Activity) context, 0, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            return false;
        }
        return true;
    }

    /**
     * Settings read once at the start of request and in getFilePath; changing them after enqueue
     * has no effect on the running download.
     */
    public static class DownloadParam {
        /**
         * isPrivateDir：true 当前app私有目录下载
         * isPrivateDir: false 公有共享目录下载
         */
        private boolean isPrivateDir;
        /**
         * 下载进度是否显示UI,此方法首选是调用系统的manager来下载，所以有进度条
         */
        private boolean isShowUi;
        /**
         * isShowUI=true,下载ui标题
         */
        private String title;
        /**
         * isShowUI=true,下载ui内容描述
         */
        private String des;
        /**
         * 下载文件的类型
         */
        private String mimeType;
        /**
         * 下载url
         */
        private String downloadUrl;
        /**
         * 下载文件存放路径
         */
        private String saveDir;
        /**
         * 文件名
         */
        private String saveName;

        private HashMap<String, String> headMap;//未使用

        public DownloadParam(boolean isPrivateDir, boolean isShowUi, String title, String des, @MimeType String mimeType, String downloadUrl, String saveDir, String saveName, HashMap<String, String> headMap) {
            this.isPrivateDir = isPrivateDir;
            this.isShowUi = isShowUi;
            this.title = title;
            this.des = des;
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            this.saveDir = saveDir;
            this.saveName = saveName;
            this.headMap = headMap;
        }

        /**
         * Defaults are a private directory, a hidden notification and Downloads-UI entry, a
         * placeholder title and description, and an empty saveDir. saveName comes from the URL's
         * last path segment, so ".../files/report.pdf?x=1" gives "report.pdf".
         */
        public DownloadParam(@MimeType String mimeType, String downloadUrl) {
            this.isPrivateDir = true;
            this.isShowUi = false;
            this.title = "title";
            this.des = "des";
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            this.saveDir = "";
            this.saveName = Uri.parse(downloadUrl).getLastPathSegment();
            this.headMap = null;
        }

        public DownloadParam(@MimeType String mimeType, String downloadUrl, String saveName) {
            this.isPrivateDir = true;
            this.isShowUi = false;
            this.title = "title";
            this.des = "des";
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            this.saveDir = "";
            this.saveName = saveName;
            this.headMap = null;
        }

        /**
         * Choosing the public directory here makes request and getFilePath require storage
         * permission; the file name still comes from the URL's last path segment.
         */
        public DownloadParam(boolean isPrivateDir, String saveDir, @MimeType String mimeType, String downloadUrl) {
            this.isPrivateDir = isPrivateDir;
            this.isShowUi = false;
            this.title = "title";
            this.des = "des";
            this.mimeType = mimeType;
            this.downloadUrl = downloadUrl;
            this.saveDir = saveDir;
            this.saveName = Uri.parse(downloadUrl).getLastPathSegment();
            this.headMap = null;
        }

        public boolean isPrivateDir() {
            return isPrivateDir;
        }

        public void setPrivateDir(boolean privateDir) {
            isPrivateDir = privateDir;
        }

        public boolean isShowUi() {
            return isShowUi;
        }

        public void setShowUi(boolean showUi) {
            isShowUi = showUi;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getSaveDir() {
            return saveDir;
        }

        public void setSaveDir(String saveDir) {
            this.saveDir = saveDir;
        }

        public String getSaveName() {
            return saveName;
        }

        public void setSaveName(String saveName) {
            this.saveName = saveName;
        }

        public HashMap<String, String> getHeadMap() {
            return headMap;
        }

        public void setHeadMap(HashMap<String, String> headMap) {
            this.headMap = headMap;
        }
    }


    /**
     * Called from the Timer thread. onDownloadProgress repeats once a second while the download is
     * neither successful nor failed. onDownloadFinish comes once on success, and a failed download
     * triggers neither.
     */
    public interface OnDownloadListener {

        void onDownloadProgress(int downloaded, int total, double progress);

        void onDownloadFinish(String filePath);
    }
}
