/*
 * Creates MallChildPresenter objects for dependency injection. Each get call builds a new
 * presenter with the no-argument constructor, then sets its dataManager from the provider before
 * returning it.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallChildPresenter_Factory implements Factory<MallChildPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallChildPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MallChildPresenter get() {
    MallChildPresenter instance = newInstance();
    // dataManager is set after construction, so it is null inside the constructor and usable only
    // once get returns.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MallChildPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MallChildPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds a bare presenter with no dataManager. Callers must inject it before use.
   */
  public static MallChildPresenter newInstance() {
    return new MallChildPresenter();
  }
}
