/*
 * Supplies CxmOpenBoxPresenter instances to Dagger: get constructs one with no arguments and then
 * sets its dataManager through BasePresenter_MembersInjector, so each call returns a separate
 * presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CxmOpenBoxPresenter_Factory implements Factory<CxmOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CxmOpenBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CxmOpenBoxPresenter get() {
    CxmOpenBoxPresenter instance = newInstance();
    // This runs after construction, so the presenter's constructor cannot rely on dataManager
    // being set.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Only the provider is kept here; it is read once for each get call.
   */
  public static CxmOpenBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CxmOpenBoxPresenter_Factory(dataManagerProvider);
  }

  public static CxmOpenBoxPresenter newInstance() {
    return new CxmOpenBoxPresenter();
  }
}
