/*
 * Static helpers that start Glide requests to put a remote URL or a resource id into an ImageView,
 * each with a fixed mix of cache, size, placeholder and transform options. Several overloads take
 * one size and pass it on as both width and height, or fill in defaults such as memory caching on
 * and no placeholder, and end in one fully parameterised method per caller type (Fragment,
 * Activity or Context). URLs that start with the storage bucket prefix get a resize query
 * appended, so the server returns a scaled image. Other URLs are loaded as given and only resized
 * on the device through override. getDrawableToUir turns a resource id into a resource-scheme URI
 * string using the application's Resources.
 */
package com.telvito.qyyz.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.jk.OnSimpleListener;

/**
 * Holds no state; every method is static, and each loading method starts its own independent Glide
 * request.
 */
public class ImageLoader {
    /**
     * @brief 加载图片
     * 1、禁止内存缓存
     * 2、设置磁盘缓存：原始图片
     */
    public static void load(Activity activity, ImageView ivTarget, String url) {
        // Skips the request once the activity is finishing, so no load is started for a screen
        // that is going away.
        if (!activity.isFinishing()) {
            // DATA disk caching keeps the original downloaded bytes rather than decoded or
            // transformed results, so with memory caching off each load decodes again from that
            // disk copy.
            Glide.with(activity).load(url)
                    // 禁止内存缓存
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivTarget);
        }
    }

    public static void load(Context context, ImageView ivTarget, String url, int width, int height) {
        // Converts the dp arguments to pixels for the current display, truncating through the
        // cast; for example 48 dp at density 3.0 gives 144 px.
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());
        // override makes Glide decode to exactly w by h pixels, and dontTransform also drops the
        // fit or crop Glide would otherwise derive from the view's scale type.
        Glide.with(context)
                .load(url)
                .override(w, h)
                .dontTransform()//禁用Glide的变换
                .into(ivTarget);
    }

    public static void loadNoCache(Activity activity, ImageView ivTarget, String url) {
        // Sets no cache options, so Glide's default memory and disk caching apply.
        Glide.with(activity).load(url).into(ivTarget);
    }

    public static void load(Context context, ImageView ivTarget, String url) {
        // A null context makes the call do nothing, leaving whatever the view already shows.
        if (context != null) {
            Glide.with(context).load(url)
                    // 禁止内存缓存
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(ivTarget);
        }
    }

    public static void loadByIv(Context context, ImageView ivTarget, String url) {
        if (context != null) {
            // Posting to the view defers the request until the view has been laid out, so getWidth
            // returns the measured width; override with one value uses it as both width and
            // height.
            ivTarget.post(() -> Glide.with(context).load(url)
                    .override(ivTarget.getWidth())
                    .into(ivTarget));
        }
    }

    public static void load2(Context context, ImageView ivTarget, String url) {
        if (context != null) {
            // The logo drawable covers both the loading period and any failed load.
            Glide.with(context).load(url)
                    // 禁止内存缓存
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.drawable.ic_logo)
                    .placeholder(R.drawable.ic_logo)
                    .into(ivTarget);
        }
    }

    public static void loadNoCache(Context context, ImageView ivTarget, String url) {
        if (context != null) {
            Glide.with(context).load(url)
                    .into(ivTarget);
        }
    }

    public static void loadNoCache(Context context, ImageView ivTarget, int resId) {
        if (context != null) {
            // Loads a resource id instead of a URL, with Glide's default caching.
            Glide.with(context).load(resId)
                    .into(ivTarget);
        }
    }


    /**
     * 加载图片，给定宽度尺寸（长宽相等）
     */
    public static void loadWithFragment(Fragment fragment, ImageView ivTarget, String url, int size) {
        // Square variant: passes size as both width and height.
        loadWithFragment(fragment, ivTarget, url, size, size);
    }


    /**
     * 加载图片，给定长度与宽度
     */
    public static void loadWithFragment(Fragment fragment, ImageView ivTarget, String url, int width, int height) {
        // A null or empty URL or a missing view returns at once without touching the view, so any
        // image it already shows stays.
        if (TextUtils.isEmpty(url) || ivTarget == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        // For bucket URLs the height and width are appended as resize parameters, so a 300 by 200
        // call requests the image with h_200 and w_300 and Glide then also decodes it to 300 by
        // 200.
        if (url.startsWith("https://bucket.oss.example/")) {
            requestBuilder = Glide.with(fragment).load(url + "?x-oss-process=image/resize,m_lfit,h_" + height + ",w_" + width)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
        } else {
            requestBuilder = Glide.with(fragment).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
        }
        // The request starts here, tied to the fragment's lifecycle through Glide.with(fragment).
        requestBuilder.into(ivTarget);
    }


    /**
     * 加载图片，给定宽度尺寸（长宽相等）
     */
    public static void loadWithActivity(Activity activity, ImageView ivTarget, String url, int size) {
        // Square variant: passes size as both width and height.
        loadWithActivity(activity, ivTarget, url, size, size);
    }


    /**
     * 加载图片，给定长度与宽度
     */
    public static void loadWithActivity(Activity activity, ImageView ivTarget, String url, int width, int height) {
        if (TextUtils.isEmpty(url) || ivTarget == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        // Same bucket and plain branches as the fragment version, but the request follows the
        // activity's lifecycle.
        if (url.startsWith("https://bucket.oss.example/")) {
            requestBuilder = Glide.with(activity).load(url + "?x-oss-process=image/resize,m_lfit,h_" + height + ",w_" + width)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
        } else {
            requestBuilder = Glide.with(activity).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
        }
        requestBuilder.into(ivTarget);
    }


    /**
     * 加载图片（原尺寸）
     */
    public static void loadWithContext(Context context, ImageView ivTarget, String url) {
        // Delegates with no listener, so the null checks in the callbacks below skip the
        // notification.
        loadWithContext(context, ivTarget, url, (OnSimpleListener) null);
    }

    public static void loadWithContext(Context context, ImageView ivTarget, String url, OnSimpleListener onSimpleListener) {
        // Unlike most methods here this keeps memory caching on and sets no override, so the image
        // is sized only by the view.
        Glide.with(context).load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks run the same listener, so the caller learns that loading
                    // ended but not whether it succeeded; returning false in each lets Glide show
                    // the image or error on the view as usual.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (onSimpleListener != null) {
                            onSimpleListener.onListen();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (onSimpleListener != null) {
                            onSimpleListener.onListen();
                        }
                        return false;
                    }
                })
                .into(ivTarget);
    }


    /**
     * 加载图片，给定宽度尺寸（长宽相等）
     */
    public static void loadWithContext(Context context, ImageView ivTarget, String url, int size) {
        // Square variant; the chain below turns memory caching on.
        loadWithContext(context, ivTarget, url, size, size);
    }

    /**
     * 加载图片，给定宽度尺寸（长宽相等）
     */
    public static void loadWithContext(Context context, ImageView ivTarget, String url, int size, boolean shouldMemoryCache) {
        // Square variant that lets the caller choose memory caching.
        loadWithContext(context, ivTarget, url, size, size, shouldMemoryCache);
    }


    /**
     * 加载图片，给定长度与宽度
     */
    public static void loadWithContext(Context context, ImageView ivTarget, String url, int width, int height) {
        // Defaults shouldMemoryCache to true.
        loadWithContext(context, ivTarget, url, width, height, true);
    }

    /**
     * 加载图片，给定长度与宽度
     */
    public static void loadWithContext(Context context, ImageView ivTarget, String url, int width, int height, boolean shouldMemoryCache) {
        // A placeholder of 0 means no placeholder in the method below.
        loadWithContext(context, ivTarget, url, width, height, shouldMemoryCache, 0);
    }

    /**
     * Final overload of the width and height chain; shouldMemoryCache is inverted into
     * skipMemoryCache.
     */
    public static void loadWithContext(Context context, ImageView ivTarget, String url, int width, int height, boolean shouldMemoryCache, int placeHolder) {
        if (TextUtils.isEmpty(url) || ivTarget == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        // placeHolder is not applied on this bucket branch; only plain URLs use it.
        if (url.startsWith("https://bucket.oss.example/")) {
            requestBuilder = Glide.with(context).load(url + "?x-oss-process=image/resize,m_lfit,h_" + height + ",w_" + width)
                    .skipMemoryCache(!shouldMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
        } else {
            // 0 is never a valid resource id, so it serves as the value for no placeholder.
            if (placeHolder != 0) {
                requestBuilder = Glide.with(context).load(url)
                        .skipMemoryCache(!shouldMemoryCache)
                        .placeholder(placeHolder)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(width, height);
            } else {
                requestBuilder = Glide.with(context).load(url)
                        .skipMemoryCache(!shouldMemoryCache)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(width, height);
            }
        }
        requestBuilder.into(ivTarget);
    }

    /**
     * placeRes comes before width here, which is what tells this overload apart from the one
     * ending in a placeholder; it is used as both the placeholder and the error image.
     */
    public static void loadWithContext(Context context, ImageView ivTarget, String url, int placeRes, int width, int height, boolean shouldMemoryCache) {
        if (TextUtils.isEmpty(url) || ivTarget == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        if (url.startsWith("https://bucket.oss.example/")) {
            requestBuilder = Glide.with(context).load(url + "?x-oss-process=image/resize,m_lfit,h_" + height + ",w_" + width)
                    .skipMemoryCache(!shouldMemoryCache)
                    .error(placeRes)
                    .placeholder(placeRes)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
        } else {
            requestBuilder = Glide.with(context).load(url)
                    .skipMemoryCache(!shouldMemoryCache)
                    .error(placeRes)
                    .placeholder(placeRes)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(width, height);
        }
        requestBuilder.into(ivTarget);
    }


    /**
     * 加载资源图片，给定尺寸（长宽相等）
     */
    public static void loadWithContext(Context context, ImageView ivTarget, int resId, int size) {
        // Loads a local resource at size by size pixels with memory caching off.
        Glide.with(context).load(resId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(size, size)
                .into(ivTarget);
    }


    /**
     * centerCrop scales the image to fill the size by size square and cuts off whatever extends
     * past it.
     */
    public static void loadWithCrop(Context context, ImageView ivTarget, String url, int size, boolean shouldMemoryCache) {
        if (TextUtils.isEmpty(url) || ivTarget == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        if (url.startsWith("https://bucket.oss.example/")) {
            requestBuilder = Glide.with(context).load(url + "?x-oss-process=image/resize,m_lfit,h_" + size + ",w_" + size)
                    .skipMemoryCache(!shouldMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(size, size)
                    .centerCrop();
        } else {
            requestBuilder = Glide.with(context).load(url)
                    .skipMemoryCache(!shouldMemoryCache)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(size, size)
                    .centerCrop();
        }
        requestBuilder.into(ivTarget);
    }

    /**
     * 设置默认值的Glide
     *
     * @param size     设置的尺寸
     * @param placeRes 是默认图片
     */
    public static void loadWithContextByDefault(Context context, ImageView ivTarget, String url, int size, int placeRes) {
        // Square variant: passes size as both width and height.
        loadWithContextByDefault(context, ivTarget, url, size, size, placeRes);
    }


    public static void loadWithContextByDefault(Context context, ImageView ivTarget, String url, int width, int height, int placeRes) {
        if (TextUtils.isEmpty(url) || ivTarget == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        // Only the bucket branch sets override; plain URLs are sized by the view alone.
        if (url.startsWith("https://bucket.oss.example/")) {
            requestBuilder = Glide.with(context).load(url + "?x-oss-process=image/resize,m_lfit,h_" + height + ",w_" + width)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeRes)
                    .error(placeRes)
                    .override(width, height);
        } else {
            requestBuilder = Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeRes)
                    .error(placeRes);
        }
        requestBuilder.into(ivTarget);
    }


    /**
     * 设置占位图与错误图
     *
     * @param w 具体宽度像素数
     * @param h 具体高度像素数
     */
    public static void loadCrossFade(Activity activity, ImageView ivTarget, String url, int placeholder, int w, int h) {
        // Only a missing view is rejected here; a null or empty URL falls through to the plain
        // branch.
        if (ivTarget == null) {
            return;
        }
        // The emptiness check runs before startsWith, so a null URL never reaches startsWith.
        if (!TextUtils.isEmpty(url) && url.startsWith("https://bucket.oss.example/")) {
            Glide.with(activity).load(url + "?x-oss-process=image/resize,m_lfit,h_" + h + ",w_" + w)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .override(w, h)
                    .into(ivTarget);
        } else {
            // A null or empty URL is handed to Glide as is, and a failed load shows the
            // placeholder resource as the error image.
            Glide.with(activity).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(ivTarget);
        }
    }

    /**
     * 设置占位图与错误图
     *
     * @param w 具体宽度像素数
     * @param h 具体高度像素数
     */
    public static void loadCrossFade(Context context, ImageView ivTarget, String url, int placeholder, int w, int h) {
        // Only a missing view is rejected; the URL may be null or empty.
        if (ivTarget == null) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("https://bucket.oss.example")) {
            // This bucket branch sets no disk cache strategy, so Glide's default applies to it.
            Glide.with(context).load(url + "?x-oss-process=image/resize,m_lfit,h_" + h + ",w_" + w)
                    .skipMemoryCache(true)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .override(w, h)
                    .into(ivTarget);
        } else {
            Glide.with(context).load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(ivTarget);
        }
    }

    /**
     * 设置占位图、错误图与圆角
     *
     * @param w 具体宽度像素数
     * @param h 具体高度像素数
     */
    public static void loadRoundedCorners(Context context, ImageView ivTarget, String url, int placeholder, int error, int roundedCorners, int w, int h) {
        // placeholder and error are separate resources here, and roundedCorners is the corner
        // radius passed to RoundedCorners.
        if (TextUtils.isEmpty(url) || ivTarget == null) {
            return;
        }
        RequestBuilder<Drawable> requestBuilder;
        if (url.startsWith("https://bucket.oss.example/")) {
            requestBuilder = Glide.with(context).load(url + "?x-oss-process=image/resize,m_lfit,h_" + h + ",w_" + w)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeholder)
                    .error(error)
                    .override(w, h);
        } else {
            requestBuilder = Glide.with(context).load(url)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(placeholder)
                    .error(error);
        }
        // bitmapTransform replaces any other transformation, including the one Glide would derive
        // from the view's scale type, so the image is only rounded and not fitted or cropped by
        // it.
        requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(roundedCorners)))
                .into(ivTarget);
    }

    /**
     * Builds a URI from the resource scheme, the package name, the type name (such as drawable)
     * and the entry name of the id, which Glide and other URI loaders can read like a file URI; it
     * uses the application's Resources, so an unknown id makes these lookups throw.
     */
    public static String getDrawableToUir(int ids){
        Resources resources = App.getInstance().getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + resources.getResourcePackageName(ids)
                + "/" + resources.getResourceTypeName(ids)
                + "/" + resources.getResourceEntryName(ids));
        return uri.toString();
    }

}
