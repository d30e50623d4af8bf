/*
 * Creates SelectorCouponPresenter objects for Dagger. get() calls the bare constructor and then
 * injects the DataManager from the stored provider through the BasePresenter injector, so
 * getEffectiveCoupon has its data source.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectorCouponPresenter_Factory implements Factory<SelectorCouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SelectorCouponPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SelectorCouponPresenter get() {
    SelectorCouponPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SelectorCouponPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SelectorCouponPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter without a DataManager; only get() performs the injection.
   */
  public static SelectorCouponPresenter newInstance() {
    return new SelectorCouponPresenter();
  }
}
