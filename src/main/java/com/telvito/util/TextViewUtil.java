/*
 * Measures the pixel bounds of a text with a fresh anti-aliased Paint at the given size, apart
 * from any TextView.
 */
package com.telvito.util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text measuring.
 */
public class TextViewUtil {

    /**
     * Bounds of the text drawn at the given size in pixels.
     */
    public static Rect getTextRect(String text, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        if (text != null) {
            // Bounds are relative to the baseline at x 0, so top is negative. Null text leaves the
            // Rect all zero.
            paint.getTextBounds(text, 0, text.length(), rect);
        }
        return rect;
    }
}
