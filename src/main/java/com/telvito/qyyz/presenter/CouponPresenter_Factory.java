/*
 * Supplies CouponPresenter instances to Dagger: each get call builds a new presenter through the
 * no-argument constructor and then sets its dataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponPresenter get() {
    CouponPresenter instance = newInstance();
    // dataManager is set only after newInstance returns, so nothing the constructor does can rely
    // on it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * The provider is stored, not read; a DataManager is fetched once per get call.
   */
  public static CouponPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CouponPresenter_Factory(dataManagerProvider);
  }

  public static CouponPresenter newInstance() {
    return new CouponPresenter();
  }
}
