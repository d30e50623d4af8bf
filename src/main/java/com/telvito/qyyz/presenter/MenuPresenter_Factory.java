/*
 * Builds MenuPresenter objects for Dagger: get makes a new presenter with newInstance and then
 * injects a DataManager obtained from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MenuPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MenuPresenter get() {
    MenuPresenter instance = newInstance();
    // The provider is queried again on every get, and each call returns a separate presenter.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MenuPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MenuPresenter_Factory(dataManagerProvider);
  }

  /**
   * The presenter returned here has no dataManager until injection runs.
   */
  public static MenuPresenter newInstance() {
    return new MenuPresenter();
  }
}
