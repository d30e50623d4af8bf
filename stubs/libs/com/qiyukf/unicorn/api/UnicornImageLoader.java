/*
 * Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry): the image loader the app gives to Unicorn.config (implemented by the app's
 * GlideImageLoader). The stand-in shows no chat, so it never calls it.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
