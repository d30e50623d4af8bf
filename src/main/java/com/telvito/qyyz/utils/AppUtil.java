/*
 * One shared instance is built lazily with double-checked locking. The activity list is guarded by
 * that instance's monitor, so push, pop, peek and exitApp can be called from any thread. Toasts go
 * through mainHandler when the caller is off the main thread. isWeixinAvilible and dp2px are
 * static helpers that use no shared state.
 */
package com.telvito.qyyz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.telvito.qyyz.app.App;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide singleton that keeps the stack of open activities (BaseActivity pushes itself in
 * onCreate and pops itself in onDestroy) and shows toasts with the application context.
 */
public class AppUtil {

    private static final String PKG_WECHAT = "com.tencent.mm";

    /**
     * volatile makes a fully built instance visible to threads that skip the synchronized block.
     */
    private static volatile AppUtil instance;

    /**
     * Open activities in the order they were created; the last one is the top.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Bound to the main looper, so posted toasts run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppUtil() {
    }

    public static AppUtil getInstance() {
        if (instance == null) {
            synchronized (AppUtil.class) {
                if (instance == null) {
                    instance = new AppUtil();
                }
            }
        }
        return instance;
    }

    public synchronized void push(Activity activity) {
        // A second push of the same activity is ignored, so each appears once and a single pop
        // removes it.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void pop(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity that is still open, or null when none is.
     */
    public synchronized Activity peek() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Shows a short toast. It may be called from any thread; off the main thread the toast is
     * posted to it. An empty message shows nothing.
     */
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context is used, so the toast holds no activity.
            Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(() -> Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Shows a short toast with a string resource.
     */
    public void showToast(int resId) {
        showToast(App.getInstance().getString(resId));
    }

    /**
     * Finishes every tracked activity, top first. The process itself is left running.
     */
    public void exitApp() {
        List<Activity> open;
        synchronized (this) {
            // The list is copied and cleared under the lock, and the activities are finished
            // outside it. pop calls from their onDestroy then find an empty list instead of
            // changing the one being walked.
            open = new ArrayList<>(activities);
            activities.clear();
        }
        // Walks from the end, so the top activity finishes first.
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Whether the WeChat app is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // is how its absence is detected.
            context.getPackageManager().getPackageInfo(PKG_WECHAT, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. Example: 1 dp at
        // density 1.5 is 1.5 px; adding 0.5 gives 2.0, so the result is 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
