/*
 * Lists and deletes files. getFiles filters a single folder level by name, and delFileOrFolder
 * removes a path depth first through the recursive delete.
 */
package com.telvito.util;

import java.io.File;
import java.util.ArrayList;

/**
 * File listing and deletion.
 */
public class FileUtil {

    /**
     * Files and folders directly inside dir whose name contains keyword and ends with suffix;
     * an empty keyword or suffix matches every name.
     */
    public static ArrayList<File> getFiles(File dir, String keyword, String suffix) {
        ArrayList<File> result = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) {
            return result;
        }
        // listFiles returns null on an I/O error or when access is denied, and that is treated as
        // no entries.
        File[] children = dir.listFiles();
        if (children == null) {
            return result;
        }
        for (File child : children) {
            String name = child.getName();
            // Both tests are case-sensitive substring and suffix checks, and folders match by name
            // like files.
            boolean keywordMatch = keyword == null || keyword.isEmpty() || name.contains(keyword);
            boolean suffixMatch = suffix == null || suffix.isEmpty() || name.endsWith(suffix);
            if (keywordMatch && suffixMatch) {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean delFileOrFolder(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because File.delete fails on a non-empty folder. Their
                    // results are ignored, so the folder's own delete reports whether everything
                    // was removed.
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
