/*
 * Keeps a process-wide map from the keys 1 and 2 to local file paths of two images named in the
 * server's resource-file response. For each image, getResourceFile uses the path DownLoadUtil
 * already reports, or starts a download and stores the path when it finishes. Readers of
 * resourceMap must expect a key to be absent until its lookup or download has completed.
 */
package com.telvito.util;

import android.content.Context;

import com.telvito.bean.ResourceFileBean;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class AppResourceUtil {
    /**
     * This map is public and mutable, filled from the response callback and the download listeners
     * rather than by the constructor: key 1 holds the first image's path and key 2 the second's.
     */
    public HashMap<Integer, String> resourceMap = new HashMap<>();
    private static AppResourceUtil instance;

    private AppResourceUtil() {
    }

    /**
     * Lazy singleton: the null check is repeated inside the class lock so that two threads racing
     * the first call create only one instance.
     */
    public static AppResourceUtil getInstance() {
        if (instance == null) {
            synchronized (AppResourceUtil.class) {
                if (instance == null) {
                    instance = new AppResourceUtil();
                }
            }
        }
        return instance;
    }

    public void getResourceFile(Context context) {
        // There is no observeOn here, so onSuccess runs on whichever thread delivers the result
        // rather than on the main thread.
        App.getInstance().getAppComponent().getDataManager().getResourceFile()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiHttpUtil.MyObserver<>(new ApiHttpUtil.Callback<ResourceFileBean>() {
                    @Override
                    public void onSuccess(ResourceFileBean data) {
                        DownLoadUtil.DownloadParam tianXuanParam1 = new DownLoadUtil.DownloadParam(
                                "image/*", data.getSpecialOne());

                        DownLoadUtil.DownloadParam tianXuanParam2 = new DownLoadUtil.DownloadParam(
                                "image/*", data.getSpecialTwo());

                        DownLoadUtil tianXuanDown1 = new DownLoadUtil();
                        DownLoadUtil tianXuanDown2 = new DownLoadUtil();

                        String tianXuan1FilePath = tianXuanDown1.getFilePath(context, tianXuanParam1);
                        String tianXuan2FilePath = tianXuanDown2.getFilePath(context, tianXuanParam2);

                        // A non-empty path from getFilePath is stored directly; an empty one,
                        // according to BaseUtil.isEmpty, starts a download instead.
                        if (BaseUtil.isEmpty(tianXuan1FilePath)) {
                            // Progress is ignored and only the final path is recorded, so key 1
                            // stays unset until onDownloadFinish is called.
                            tianXuanDown1.request(context, tianXuanParam1, new DownLoadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadProgress(int currProgress, int totalProgress, double percent) {

                                }

                                @Override
                                public void onDownloadFinish(String filePath) {
                                    resourceMap.put(1, filePath);
                                }
                            });
                        } else {
                            resourceMap.put(1, tianXuan1FilePath);
                        }

                        // The second image follows the same rule independently with its own
                        // DownLoadUtil, so one image can be cached while the other downloads.
                        if (BaseUtil.isEmpty(tianXuan2FilePath)) {
                            tianXuanDown2.request(context, tianXuanParam2, new DownLoadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadProgress(int currProgress, int totalProgress, double percent) {
                                }

                                @Override
                                public void onDownloadFinish(String filePath) {
                                    resourceMap.put(2, filePath);
                                }
                            });
                        } else {
                            resourceMap.put(2, tianXuan2FilePath);
                        }
                    }
                }));
    }
}
