/*
 * Every callback is empty, so registering this changes nothing. Anything added here runs for every
 * activity in the app, on the main thread, in the order the platform delivers the lifecycle
 * events.
 */
package com.telvito.qyyz.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app-wide activity lifecycle callbacks App.initSDK registers once the SDKs are started. The
 * screens keep their own stack (AppUtil) and UMeng collects pages by itself (PageMode.AUTO), so no
 * callback has work to do.
 */
public class GlobalActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Runs from within Activity.onCreate, so during a subclass's super call and before its own
     * setup; savedInstanceState is null on a fresh start.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
