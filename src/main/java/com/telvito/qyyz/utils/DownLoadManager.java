/*
 * downLoadMusic cancels any running call, then enqueues a new OkHttp call whose callback runs on
 * an OkHttp thread. The body is streamed into a ".tmp" file beside the target. It is renamed into
 * place only if the call was not cancelled in the meantime. musicCall is the one piece of shared
 * state, and every method that touches it is static synchronized, so they all share the class
 * lock.
 */
package com.telvito.qyyz.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.jk.OnListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the home background music into the cache directory. Only one download runs at a
 * time; a new one cancels the previous.
 */
public class DownLoadManager {

    /**
     * One client serves all downloads, so its connections and threads are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * The call in flight, or null. It is cleared only by that call's own completion or by
     * cancelDownLoadMusic.
     */
    private static Call musicCall;

    /**
     * On success the file path is stored as the home music path (SPManager) and handed to the
     * listener on the main thread. A failed or cancelled download leaves the stored path as it
     * was and does not call the listener.
     */
    public static synchronized void downLoadMusic(String url, OnListener<String> listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String dir = FileConfig.getInstance().getCacheDirPath();
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // Must happen before musicCall is replaced, or the earlier call would keep running
        // untracked.
        cancelDownLoadMusic();
        // The name keeps the URL's last path segment, so each distinct file gets its own copy.
        String name = lastSegment(url);
        File target = new File(dir, "music_" + name);
        Call call = client.newCall(new Request.Builder().url(url).build());
        musicCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors end here without touching the stored path, and so does the
                // IOException a cancelled call reports.
                clear(call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // An unsuccessful status still passes through finally, so musicCall is
                        // cleared.
                        return;
                    }
                    // Writing to a side file means target only ever holds a complete download; a
                    // broken stream leaves at most the .tmp file.
                    File temp = new File(target.getPath() + ".tmp");
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    // A call cancelled while streaming, for example because a newer download
                    // started, is discarded here so it cannot overwrite the newer path. A failed
                    // rename also discards the file.
                    if (call.isCanceled() || !temp.renameTo(target)) {
                        temp.delete();
                        return;
                    }
                    String path = target.getAbsolutePath();
                    SPManager.setHomeMusicPath(path);
                    if (listener != null) {
                        // This callback does not run on the main thread, hence the post.
                        new Handler(Looper.getMainLooper()).post(() -> listener.onListen(path));
                    }
                } catch (IOException ignored) {
                    // A broken connection counts as a failed download.
                } finally {
                    // Runs for every outcome of onResponse, including the early returns.
                    clear(call);
                }
            }
        });
    }

    public static synchronized void cancelDownLoadMusic() {
        if (musicCall != null) {
            musicCall.cancel();
            musicCall = null;
        }
    }

    private static synchronized void clear(Call call) {
        // Identity check: a finished older call must not clear the field once a newer call has
        // taken it.
        if (musicCall == call) {
            musicCall = null;
        }
    }

    private static String lastSegment(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        // Example: ".../song/b.mp3?t=1" gives "b.mp3", and a URL ending in "/" gives "home.mp3".
        // Text with no "/" is kept whole, because lastIndexOf returns -1.
        return TextUtils.isEmpty(name) ? "home.mp3" : name;
    }
}
