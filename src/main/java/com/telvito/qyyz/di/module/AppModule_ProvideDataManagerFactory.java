/*
 * Builds a DataManager for the dependency graph from an AppModule plus providers of HttpHelper and
 * DatabaseHelper. get() pulls one value from each provider and passes both to the static
 * provideDataManager. That method calls the module and rejects a null result through
 * Preconditions.checkNotNullFromProvides. The factory stores only the module and the two
 * providers, so whether instances are reused depends on what those providers return and on how the
 * caller scopes them.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
    private final AppModule module;
    private final Provider<HttpHelper> httpHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;

    public AppModule_ProvideDataManagerFactory(
            AppModule module,
            Provider<HttpHelper> httpHelperProvider,
            Provider<DatabaseHelper> databaseHelperProvider) {
        this.module = module;
        this.httpHelperProvider = httpHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    @Override
    public DataManager get() {
        // The HTTP helper is fetched before the database helper, and both are requested again on
        // every call instead of being held in fields.
        return provideDataManager(module, httpHelperProvider.get(), databaseHelperProvider.get());
    }

    public static AppModule_ProvideDataManagerFactory create(
            AppModule module,
            Provider<HttpHelper> httpHelperProvider,
            Provider<DatabaseHelper> databaseHelperProvider) {
        return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, databaseHelperProvider);
    }

    public static DataManager provideDataManager(AppModule instance, HttpHelper httpHelper, DatabaseHelper databaseHelper) {
        return Preconditions.checkNotNullFromProvides(instance.provideDataManager(httpHelper, databaseHelper));
    }
}
