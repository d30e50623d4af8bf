/*
 * Dagger factory that produces the application Context from AppModule.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the application Context; DaggerAppComponent caches it with DoubleCheck.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Each call asks the module again; this class does no caching.
        return provideApplicationContext(module);
    }

    public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }

    public static Context provideApplicationContext(AppModule instance) {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException here instead of passing null on to consumers.
        return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
    }
}
