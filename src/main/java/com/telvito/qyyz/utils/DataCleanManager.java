/*
 * Both operations walk the same two roots: the internal cache and, when getExternalCacheDir
 * returns one, the external cache. Sizes are the sum of file lengths found recursively. The total
 * is then divided by 1024 up to the largest unit in which it is still at least 1, and shown with
 * two decimal places.
 */
package com.telvito.qyyz.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's caches: the internal cache directory and, when present, the
 * external one.
 */
public class DataCleanManager {

    /**
     * Total size of both caches as text, e.g. "0K", "512.00KB" or "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            size += getFolderSize(externalCache);
        }
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of both caches; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            deleteContents(externalCache);
        }
    }

    private static void deleteContents(File dir) {
        // A path that is a plain file, not a directory, removes nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null when the directory cannot be read, and its contents are then left
        // in place.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first, so the directory is already empty when delete() is called on
                // it; File.delete fails on a non-empty directory.
                deleteContents(child);
            }
            // A file that cannot be deleted stays and is still counted by getTotalCacheSize.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // An unreadable directory has null children and counts as 0 bytes.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long bytes) {
        // Example: 1536 bytes is 1.5 KB, below 1 MB, so the result is "1.50KB". 500 bytes is under
        // 1 KB and gives "0K".
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return format(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return format(mb) + "MB";
        }
        return format(gb) + "GB";
    }

    private static String format(double value) {
        // Going through Double.toString keeps the decimal form the double prints as, so 1.5 is
        // rounded from "1.5" to "1.50".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
