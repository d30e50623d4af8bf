/*
 * Supplies the Context held by an ActivityModule to the dependency graph. Both get() and the
 * static provideActivityContext call the module, and Preconditions.checkNotNullFromProvides throws
 * if the module returns null. Nothing is cached here, so each get() asks the module again.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityContextFactory implements Factory<Context> {
    private final ActivityModule module;
    public ActivityModule_ProvideActivityContextFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideActivityContext(module);
    }

    public static ActivityModule_ProvideActivityContextFactory create(ActivityModule module) {
        return new ActivityModule_ProvideActivityContextFactory(module);
    }

    public static Context provideActivityContext(ActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivityContext());
    }
}
