/*
 * All callers share one timestamp, guarded by the class lock.
 */
package com.telvito.qyyz.utils;

/**
 * Press back twice to exit: the first press only arms the exit, a second one within two
 * seconds allows it.
 */
public class ExitUtil {

    private static final long EXIT_INTERVAL = 2000;

    private static long lastPressTime;

    public static synchronized boolean enableExit() {
        long now = System.currentTimeMillis();
        // Example: a press at 10000 ms arms the exit, and a press at 11500 ms is 1500 ms later, so
        // it returns true. Resetting to 0 makes a third quick press arm again rather than exit.
        if (now - lastPressTime < EXIT_INTERVAL) {
            lastPressTime = 0;
            return true;
        }
        lastPressTime = now;
        return false;
    }
}
