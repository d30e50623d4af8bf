/*
 * Builds StockPresenter instances. get() calls the no-arg constructor, then injects DataManager
 * from the provider on every call. The static create and newInstance give the factory or a
 * presenter without dataManager.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockPresenter_Factory implements Factory<StockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StockPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StockPresenter get() {
    StockPresenter instance = newInstance();
    // Until this line runs, the new presenter's inherited dataManager is unset.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static StockPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new StockPresenter_Factory(dataManagerProvider);
  }

  public static StockPresenter newInstance() {
    return new StockPresenter();
  }
}
