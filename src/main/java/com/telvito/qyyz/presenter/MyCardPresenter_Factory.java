/*
 * Builds MyCardPresenter objects for Dagger: get makes a new presenter with newInstance, then
 * injects a DataManager pulled from the provider before returning it.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardPresenter_Factory implements Factory<MyCardPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MyCardPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyCardPresenter get() {
    MyCardPresenter instance = newInstance();
    // Injection happens before the presenter is returned, so callers of get never see an unset
    // dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MyCardPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MyCardPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter whose dataManager is still unset; it needs injection before use.
   */
  public static MyCardPresenter newInstance() {
    return new MyCardPresenter();
  }
}
