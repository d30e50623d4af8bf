/*
 * Stand-in for the SVGAPlayer animation renderer (com.opensource.svgaplayer 2.6.x, not served by
 * any registry): the parser reads nothing and reports every decode as a success with an opaque
 * SVGAVideoEntity, on the main thread after the call returns (as the real parser does after
 * decoding in the background). A stream is closed when asked to.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SVGAParser {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    /**
     * The name and playCallback are ignored and onError never runs, not even for a missing asset,
     * which the real parser reports through onError.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        complete(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        if (closeInputStream && inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // nothing was read from it
            }
        }
        complete(callback);
    }

    private void complete(ParseCompletion callback) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onComplete(new SVGAVideoEntity()));
        }
    }
}
