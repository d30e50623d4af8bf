/*
 * Holds a read-only int type plus a cache path that can be replaced.
 */
package com.telvito.infos;

/**
 * A downloaded resource file kept in the cache: its type and the local path.
 */
public class ResourceFileInfo {
    private int fileType;
    private String cacheFilePath;

    public int getFileType() {
        return fileType;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    /**
     * The only setter: the path can be filled in after the object exists, but the type cannot.
     */
    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }
}
