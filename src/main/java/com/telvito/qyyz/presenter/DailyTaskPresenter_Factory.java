/*
 * Supplies DailyTaskPresenter instances to Dagger: get builds each one with the no-argument
 * constructor and then sets its dataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyTaskPresenter_Factory implements Factory<DailyTaskPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DailyTaskPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DailyTaskPresenter get() {
    DailyTaskPresenter instance = newInstance();
    // Injection follows construction, so dataManager is unset while the constructor runs.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * The provider is only stored; it is read again on every get call.
   */
  public static DailyTaskPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DailyTaskPresenter_Factory(dataManagerProvider);
  }

  public static DailyTaskPresenter newInstance() {
    return new DailyTaskPresenter();
  }
}
