/*
 * Supplies the HttpHelper binding. get() takes an HttpHelperImpl from its provider and passes it
 * through AppModule.provideHttpHelper, which returns it as the interface type, and
 * Preconditions.checkNotNullFromProvides throws if the result is null. create and the public
 * constructor build the same factory.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.http.HttpHelper;
import com.telvito.qyyz.core.http.HttpHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
    private final AppModule module;
    private final Provider<HttpHelperImpl> helperProvider;

    public AppModule_ProvideHttpHelperFactory(
            AppModule module,
            Provider<HttpHelperImpl> helperProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
    }

    @Override
    public HttpHelper get() {
        return provideHttpHelper(module, helperProvider.get());
    }

    public static AppModule_ProvideHttpHelperFactory create(
            AppModule module,
            Provider<HttpHelperImpl> helperProvider) {
        return new AppModule_ProvideHttpHelperFactory(module, helperProvider);
    }

    /**
     * Usable directly by a caller that already holds an implementation, skipping the provider.
     */
    public static HttpHelper provideHttpHelper(AppModule instance, HttpHelperImpl helper) {
        return Preconditions.checkNotNullFromProvides(instance.provideHttpHelper(helper));
    }
}
