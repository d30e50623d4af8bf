/*
 * Dagger factory for CashierPresenter. get() builds the presenter with its no-argument constructor
 * and then sets dataManager from the provider; newInstance skips that injection.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashierPresenter_Factory implements Factory<CashierPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CashierPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CashierPresenter get() {
    CashierPresenter instance = newInstance();
    // This injection must come after construction, because dataManager is a field set on the
    // finished instance.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CashierPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CashierPresenter_Factory(dataManagerProvider);
  }

  public static CashierPresenter newInstance() {
    return new CashierPresenter();
  }
}
