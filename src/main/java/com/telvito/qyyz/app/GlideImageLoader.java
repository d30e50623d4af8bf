/*
 * Connects the Unicorn image loader interface to Glide. loadImageSync blocks the calling thread on
 * a Glide future. loadImage starts an asynchronous request whose target passes the decoded bitmap,
 * or a failure, to the listener. Both decode at the width and height the caller gives.
 */
package com.telvito.qyyz.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the customer-service chat's images (Qiyu Unicorn) with Glide.
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideImageLoader(Context context) {
        // Only the application context is kept, so the loader holds no activity and Glide ties its
        // requests to the application rather than to an activity lifecycle.
        this.context = context.getApplicationContext();
    }

    /**
     * Blocks until the image is loaded; null when it cannot be.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            // Any failure, including an interrupted wait, comes out as null instead of an
            // exception.
            return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    // The exception carries only the uri in its message; Glide's own cause is not
                    // passed on.
                    listener.onLoadFailed(new Exception("load image failed: " + uri));
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
