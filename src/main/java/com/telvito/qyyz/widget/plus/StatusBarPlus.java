package com.telvito.qyyz.widget.plus;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar helpers for screens: its colour, a transparent bar over the content, and dark or light
 * icons.
 */
public class StatusBarPlus {

    /**
     * Colours the status bar. With fitsSystemWindows the content starts below the bar instead of
     * under it.
     */
    public static void setColor(Activity activity, int color, boolean fitsSystemWindows) {
        // The window-level calls here affect only the given activity.
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while the translucent flag is set, and the bar colour is
        // drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the activity's own layout; before setContentView
        // it is null and that step is skipped.
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    /**
     * Puts a status-bar-high strip of the given colour above a fragment's content and returns the
     * view holding both.
     */
    public static View setColor(View contentView, int color) {
        // The wrapper is a new view each call, so the caller must use the returned view in place
        // of contentView.
        LinearLayout layout = new LinearLayout(contentView.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        View bar = new View(contentView.getContext());
        bar.setBackgroundColor(color);
        layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BarUtils.getStatusBarHeight()));
        // contentView must not already have a parent, or addView throws.
        layout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Lets the content run under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The flags are ORed in so any existing flags stay: LAYOUT_FULLSCREEN places content under
        // the bar and LAYOUT_STABLE keeps the insets fixed.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons (for a light bar) when dark is true, light icons otherwise.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // This flag means dark icons; only this bit changes, and all other flags are kept.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
