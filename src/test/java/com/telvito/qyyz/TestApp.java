/*
 * An Application subclass for Robolectric runs whose onCreate order matters: first the backend,
 * the preferences and the click guard, then the app's own set-up, then the database.
 */
package com.telvito.qyyz;

import backend.Backend;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.app.App;

import org.litepal.LitePal;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app as Robolectric hosts it in tests and the start command: the backend stand-in is started
 * (and the base-URL setting pointed at it) before App.onCreate builds the network layer. Each test
 * starts as a fresh install: SPUtils keeps its preferences in a static cache that Robolectric's
 * reset between tests does not reach, so it is emptied first. App.onCreate runs its main-process
 * set-up only when /proc/<pid>/cmdline names the app's process, which a Robolectric JVM never
 * does; the database part of that set-up (LitePal) is done here, as the main process would.
 * ButterKnife's click guard is a static flag re-enabled by a posted task: a test that ends before
 * that task runs would leave it off for the next test's fresh process, so it starts on.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Called for its side effect of creating the shared backend before super.onCreate builds
        // the network layer.
        Backend.shared();
        // clear(true) commits synchronously, so the next read already finds empty preferences.
        SPUtils.getInstance().clear(true);
        try {
            // The field is private and static, hence setAccessible and the null target; a missing
            // field throws, which fails the app start at once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Runs after super.onCreate, so the app's own set-up has finished first.
        LitePal.initialize(this);
    }
}
