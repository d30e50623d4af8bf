/*
 * Implements AppComponent by wiring AppModule's providers into a chain: the API feeds
 * HttpHelperImpl, which backs HttpHelper, and HttpHelper together with DatabaseHelper feeds
 * DataManager. The Builder must receive an AppModule before build, which links all providers once.
 * The objects themselves are created lazily on the first get.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.db.DatabaseHelperImpl_Factory;
import com.telvito.qyyz.core.http.DataApi;
import com.telvito.qyyz.core.http.HttpHelper;
import com.telvito.qyyz.core.http.HttpHelperImpl;
import com.telvito.qyyz.core.http.HttpHelperImpl_Factory;
import com.telvito.qyyz.di.module.AppModule;
import com.telvito.qyyz.di.module.AppModule_ProvideApiFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideApplicationContextFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideDataManagerFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideDatabaseHelperFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideHttpHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<DataApi> provideApiProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<Context> provideApplicationContextProvider;

  private DaggerAppComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes each wrapped provider return the same instance for the life of this
    // component, creating it once even when it is called from several threads.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideApiProvider =
        DoubleCheck.provider(AppModule_ProvideApiFactory.create(builder.appModule));

    // This provider is not wrapped, so every get makes a new HttpHelperImpl. It is only read
    // through the wrapped HttpHelper provider below, which calls it once. Assignment order
    // matters: a factory keeps the provider it is given, so provideApiProvider must already be
    // set.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, httpHelperImplProvider));

    this.provideDatabaseHelperProvider = DoubleCheck.provider(AppModule_ProvideDatabaseHelperFactory.create(builder.appModule,
                            DatabaseHelperImpl_Factory.create()));

    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, provideDatabaseHelperProvider));
  }

  @Override
  public Context getApplicationContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // The first call builds the whole chain behind DataManager, and later calls return the cached
    // instance.
    return provideDataManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws if appModule was never set, so a component is never built without its module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(this);
    }
  }
}
