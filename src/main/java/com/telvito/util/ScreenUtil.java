/*
 * Reads screen metrics from the context's resources and the default display: converts dp to pixels
 * and reports widths and heights in pixels.
 */
package com.telvito.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel, so 10 dp at density 2.75 is 27.5
        // and becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidthDensity(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the app's display area in pixels, without system bars.
     */
    public static int getHeightPixel(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full physical height of the screen in pixels, including status and navigation bars.
     */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a WindowManager the metrics height is returned instead, which may be
            // smaller.
            return getHeightPixel(context);
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the areas taken by system decorations.
        display.getRealSize(size);
        return size.y;
    }
}
