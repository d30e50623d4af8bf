/*
 * Dagger factory for HttpHelperImpl. Each get() asks the provider for a DataApi and builds a new
 * HttpHelperImpl, so any single shared instance comes from the component's caching, not from this
 * factory.
 */
package com.telvito.qyyz.core.http;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpHelperImpl_Factory implements Factory<HttpHelperImpl> {
  private final Provider<DataApi> dataApiProvider;

  public HttpHelperImpl_Factory(Provider<DataApi> dataApiProvider) {
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public HttpHelperImpl get() {
    return newInstance(dataApiProvider.get());
  }

  public static HttpHelperImpl_Factory create(Provider<DataApi> dataApiProvider) {
    return new HttpHelperImpl_Factory(dataApiProvider);
  }

  /**
   * Callers that already hold a DataApi can use this to skip the provider.
   */
  public static HttpHelperImpl newInstance(DataApi dataApi) {
    return new HttpHelperImpl(dataApi);
  }
}
