/*
 * Supplies DataApi to the dependency graph by calling AppModule.provideApi, either through get()
 * or through the static provideApi. Preconditions.checkNotNullFromProvides throws if the module
 * returns null. The factory keeps no instance, so each call asks the module again.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.http.DataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiFactory implements Factory<DataApi> {
    private final AppModule module;

    public AppModule_ProvideApiFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DataApi get() {
        return provideApi(module);
    }

    public static AppModule_ProvideApiFactory create(AppModule module) {
        return new AppModule_ProvideApiFactory(module);
    }

    public static DataApi provideApi(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApi());
    }
}
