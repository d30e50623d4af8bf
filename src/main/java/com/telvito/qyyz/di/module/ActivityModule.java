/*
 * Dagger module bound to one activity instance, supplying it as the "Activity" Context.
 */
package com.telvito.qyyz.di.module;

import android.app.Activity;
import android.content.Context;

import com.telvito.qyyz.di.scope.ActivityScope;
import com.telvito.qyyz.di.scope.ContextLife;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of one activity's component: the activity as its context.
 */
@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * ActivityScope makes the component hand out this same activity object for its whole life.
     */
    @ActivityScope
    @Provides
    @ContextLife("Activity")
    public Context provideActivityContext() {
        return mActivity;
    }
}
