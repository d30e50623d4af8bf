/*
 * Keeps one ACache per cache folder path in a static map, so every get call with any Context of
 * the same app returns the same object, and its synchronized methods then serialize access to that
 * folder. Each key maps to one file named by the hex MD5 of the key. Text is stored as raw UTF-8
 * bytes through write and read, and objects through Java serialization. A failed write deletes the
 * partial file, so later reads report the key as absent.
 */
package com.telvito.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Small file cache under the app's cache directory ("ACache"): one file per key, holding either
 * UTF-8 text or a serialized object. Entries stay until the cache is cleared.
 */
public class ACache {

    /**
     * Keyed by the absolute folder path and guarded by the class lock that get holds.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        // The folder comes from the application context, so activities and services share one
        // instance.
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        // Text and objects share the same file per key. Putting a String over a stored object
        // replaces it, and getAsObject on a text entry fails to deserialize and returns null.
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Null is stored as removal of the key.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        File file = file(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            // Removes the half-written file so the key reads as absent.
            file.delete();
        }
    }

    /**
     * The stored text, or null when the key is absent.
     */
    public synchronized String getAsString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The stored object, or null when the key is absent or its content cannot be read back
     * (for instance after the class changed).
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * A missing file is no error here, because delete then just returns false.
     */
    private void remove(String key) {
        file(key).delete();
    }

    private void write(String key, byte[] bytes) {
        File file = file(key);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            file.delete();
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The whole file is read into one array sized by its length. The loop repeats because
            // read may return fewer bytes than asked. An empty file yields an empty array, so
            // getAsString gives an empty text rather than null.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int len = in.read(bytes, offset, bytes.length - offset);
                // End of stream stops the loop early.
                if (len < 0) {
                    break;
                }
                offset += len;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Keys are hashed into file names, so any key text is a valid name.
     */
    private File file(String key) {
        if (!dir.exists()) {
            // The folder is created on every lookup when absent, so a cleared cache folder is
            // rebuilt on the next put.
            dir.mkdirs();
        }
        return new File(dir, hash(key));
    }

    private static String hash(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each digest byte becomes two lowercase hex digits, giving a 32-character name.
                // %02x prints a negative byte as its unsigned value, so -1 gives ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Reached only when the platform lacks MD5; the key's decimal hashCode then names the
            // file.
            return String.valueOf(key.hashCode());
        }
    }
}
