/*
 * Supplies the DatabaseHelper binding. get() takes a DatabaseHelperImpl from its provider and
 * passes it through AppModule.provideDatabaseHelper, which returns it as the interface type, and
 * Preconditions.checkNotNullFromProvides throws if the result is null. The static method lets a
 * caller that already holds an implementation skip the provider.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.db.DatabaseHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
    private final AppModule module;
    private final Provider<DatabaseHelperImpl> helperProvider;

    public AppModule_ProvideDatabaseHelperFactory(
            AppModule module,
            Provider<DatabaseHelperImpl> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    @Override
    public DatabaseHelper get() {
        return provideDatabaseHelper(module, helperProvider.get());
    }

    public static AppModule_ProvideDatabaseHelperFactory create(
            AppModule module,
            Provider<DatabaseHelperImpl> helperProvider) {
        return new AppModule_ProvideDatabaseHelperFactory(module, helperProvider);
    }

    /**
     * Each call goes through the module, so no instance is kept between calls.
     */
    public static DatabaseHelper provideDatabaseHelper(AppModule instance, DatabaseHelperImpl helper) {
        return Preconditions.checkNotNullFromProvides(instance.provideDatabaseHelper(helper));
    }
}
