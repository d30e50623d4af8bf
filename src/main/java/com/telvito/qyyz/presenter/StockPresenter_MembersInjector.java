/*
 * Injects DataManager into an existing StockPresenter by delegating to
 * BasePresenter_MembersInjector. The inherited field is the only one set.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockPresenter_MembersInjector implements MembersInjector<StockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StockPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<StockPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new StockPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(StockPresenter instance) {
    // The provider is asked on each call, so every injection receives its current DataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
