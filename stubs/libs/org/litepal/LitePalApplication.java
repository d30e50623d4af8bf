/*
 * Stand-in for LitePal (org.litepal 3.x, not served by any registry): gives the context that
 * LitePal.initialize was given.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * As Application it sets no context, unlike LitePal's.
 */
public class LitePalApplication extends Application {

    public static Context getContext() {
        Context context = LitePalDatabase.context();
        if (context == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(context) first");
        }
        return context;
    }
}
