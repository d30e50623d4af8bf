/*
 * Dagger members injector that sets dataManager on an existing CashierPresenter through
 * BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashierPresenter_MembersInjector implements MembersInjector<CashierPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CashierPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CashierPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new CashierPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CashierPresenter instance) {
    // The provider is asked for a DataManager on every call, so the result depends on how that
    // provider is scoped.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
