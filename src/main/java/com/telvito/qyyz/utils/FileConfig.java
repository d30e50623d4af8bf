/*
 * Lazily built single instance, created with double-checked locking. getCacheDirPath reads
 * App.getInstance on every call, so it returns "" while no application object exists.
 */
package com.telvito.qyyz.utils;

import com.telvito.qyyz.app.App;

import java.io.File;

/**
 * Where the app keeps its cache files (share thumbnails, downloaded music).
 */
public class FileConfig {

    private static volatile FileConfig instance;

    private FileConfig() {
    }

    public static FileConfig getInstance() {
        if (instance == null) {
            synchronized (FileConfig.class) {
                if (instance == null) {
                    instance = new FileConfig();
                }
            }
        }
        return instance;
    }

    /**
     * The external cache directory, or the internal one when no external storage is mounted,
     * ending with a separator so a file name can be appended directly. Empty when neither is
     * available.
     */
    public String getCacheDirPath() {
        App app = App.getInstance();
        if (app == null) {
            return "";
        }
        // getExternalCacheDir returns null when shared storage is unavailable, hence the fallback.
        File dir = app.getExternalCacheDir();
        if (dir == null) {
            dir = app.getCacheDir();
        }
        if (dir == null) {
            return "";
        }
        if (!dir.exists()) {
            // Created if missing, so callers can write into the path directly.
            dir.mkdirs();
        }
        // Example: a cache directory ".../cache" yields ".../cache/", so "music_x" can be appended
        // as is.
        return dir.getAbsolutePath() + File.separator;
    }
}
