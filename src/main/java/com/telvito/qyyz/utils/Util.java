/*
 * Static helpers whose only shared state is the click-throttle timestamp. isFastClick gates
 * repeated taps, while timer and countdownAnim drive periodic UI updates on the main thread. The
 * rest convert dates, read assets and resources, copy to the clipboard and tint views. None of
 * them needs another to be called first.
 */
package com.telvito.qyyz.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Small helpers shared by screens, dialogs and presenters: click throttling, timers, dates,
 * assets and a few view effects.
 */
public class Util {

    /**
     * Time of the last call that was let through. It is shared by every caller, so a tap on one
     * button also throttles a tap on another within the window.
     */
    private static long lastClickTime;

    /**
     * True when the previous accepted call was less than the given milliseconds ago; such calls
     * are dropped and do not move the window.
     */
    public static synchronized boolean isFastClick(int intervalMillis) {
        // lastClickTime starts at 0, so the first call is let through whenever the clock reads
        // more than the interval. With intervalMillis 500 and an accepted call at t=1000, a call
        // at 1400 returns true and leaves the window at 1000, so a call at 1500 passes.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Emits 0, 1, 2, ... on the main thread, the first after initialDelay and then every period
     * milliseconds, until the observer disposes its subscription.
     */
    public static void timer(long initialDelay, long period, Observer<Long> observer) {
        // The observer owns the subscription: it receives the Disposable in onSubscribe and must
        // dispose it, or the ticks keep coming. interval ticks on RxJava's computation scheduler,
        // and observeOn moves delivery to the main thread so the observer may touch views.
        Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Wall-clock milliseconds since the epoch, the same scale that getTimeLenByTimeStr returns.
     */
    public static long getCurrTimeLength() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since the epoch of a date string in the given pattern; 0 when it is empty or
     * does not match.
     */
    public static long getTimeLenByTimeStr(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // A new SimpleDateFormat is made per call because the class is not thread-safe.
            // parse(String) may stop at the end of a valid date, so trailing text after it does
            // not cause a failure. Locale.CHINA fixes the symbols used for month and weekday
            // names.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Compares calendar year and day-of-year in the device's default time zone. So 23:59 and 00:01
     * of the next day count as different days although they are two minutes apart.
     */
    public static boolean isSameOfDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Decodes at the density-scaled size. The result is null when the resource cannot be decoded
     * as an image.
     */
    public static Bitmap readBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * The whole text of a file under assets/, or "" when it cannot be read.
     */
    public static String getDataFromAssets(Context context, String fileName) {
        // try-with-resources closes both streams on every path. A missing file throws IOException
        // from open and becomes the empty result, so callers cannot tell it from an empty file.
        try (InputStream in = context.getAssets().open(fileName);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded as UTF-8 only once, at the end, so a multi-byte character
            // split across two 4096-byte reads stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The copied text doubles as the clip's label.
            cm.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }

    /**
     * Draws the view with the given colour saturation: 1 is normal, 0 is grey.
     */
    public static void setSaturation(View view, float saturation) {
        // The filter sits on a hardware layer's paint, so it applies to the whole view including
        // its children. It stays until the layer type is set again.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Counts down on the image view, one second per frame: the drawables named prefix + count,
     * ..., prefix + 1 (e.g. icon_countdown_5 to icon_countdown_1). The view is shown while it
     * runs and hidden at the end, before the listener's onAnimationEnd.
     */
    public static void countdownAnim(ImageView imageView, int count, String prefix, AnimatorListenerAdapter listener) {
        Context context = imageView.getContext();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The whole run lasts count seconds. With count 0 the duration is zero, no frame of 1 or
        // more is ever computed, and the view only turns visible and then gone.
        animator.setDuration(count * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        // A one-element array is used because the lambda can capture only effectively final locals
        // yet must remember the last frame shown. -1 matches no frame, so the first valid update
        // always sets an image.
        final int[] shown = {-1};
        animator.addUpdateListener(animation -> {
            // Rounded up, so the first second shows the full count and the last one shows 1.
            int frame = (int) Math.ceil(count - animation.getAnimatedFraction() * count);
            // Worked example with count 3: fraction 0.0 gives 3, 0.4 gives ceil(1.8) = 2 and 0.9
            // gives ceil(0.3) = 1. At fraction 1.0 the value is 0, which this check skips, so the
            // last image stays until the view is hidden. The shown[0] check keeps it to one
            // setImageResource per second rather than one per animation frame.
            if (frame >= 1 && frame != shown[0]) {
                shown[0] = frame;
                // Drawables are looked up by name at run time. A missing name yields 0, and the
                // previous image stays.
                int resId = context.getResources().getIdentifier(prefix + frame, "drawable", context.getPackageName());
                if (resId != 0) {
                    imageView.setImageResource(resId);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setVisibility(View.GONE);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
