/*
 * Turns resources and drawables into ARGB_8888 bitmaps, masks a bitmap to rounded corners, and
 * copies an image file into the shared Pictures collection. saveImageToGallery picks its route by
 * API level. From Android 10 (Q) it inserts a MediaStore row with a relative path and streams the
 * file into it. Before that it copies the file straight into the public Pictures folder and asks
 * the media scanner to index it. Both routes share the copy loop and take the MIME type from the
 * file name.
 */
package com.telvito.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap creation and conversion, and saving images to the gallery.
 */
public class BitmapUtil {

    public static Bitmap readBitmap(Context context, int resId) {
        // Returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Renders a drawable (e.g. a colour or shape) into a bitmap of the given size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // Sizes are clamped to at least 1 because createBitmap throws on zero or negative
        // dimensions. A null drawable gives a transparent bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas, so the drawable is stretched to fill it.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * A copy of the bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap createRoundCornerImage(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        // The rounded rectangle is drawn first as an opaque mask. SRC_IN then keeps source pixels
        // only where the mask is, so the corners stay transparent.
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return output;
    }

    public static Drawable bmpToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Copies an image file into the shared Pictures collection so it shows in the gallery.
     * Returns false when the file is missing or cannot be copied.
     */
    public static boolean saveImageToGallery(Context context, File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // A name without a dot gets .jpg, so the gallery and mimeType see an image type: "photo"
        // becomes "photo.jpg" with image/jpeg.
        String name = file.getName().contains(".") ? file.getName() : file.getName() + ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(name));
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                // Both streams close through try-with-resources even when copy fails. The failure
                // then reaches the outer catch, and the method returns false.
                try (OutputStream out = resolver.openOutputStream(uri); InputStream in = new FileInputStream(file)) {
                    if (out == null) {
                        return false;
                    }
                    copy(in, out);
                }
            } else {
                // Before Q the copy goes directly to external storage, which needs the storage
                // permission. An existing file of the same name is overwritten.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists() && !dir.mkdirs()) {
                    return false;
                }
                File target = new File(dir, name);
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                // The scan broadcast adds the copied file to the media database so it appears in
                // the gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static String mimeType(String name) {
        // Case is ignored, so "A.PNG" maps to image/png. Any other ending, .jpg included, falls
        // back to image/jpeg.
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks until read reports end of stream. Neither stream is closed here;
        // the callers own them.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
