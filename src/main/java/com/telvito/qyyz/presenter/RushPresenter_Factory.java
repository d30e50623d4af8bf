/*
 * Supplies RushPresenter objects for Dagger. get() calls the bare constructor, then injects the
 * DataManager from the provider through the BasePresenter injector before returning the presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RushPresenter_Factory implements Factory<RushPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RushPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RushPresenter get() {
    RushPresenter instance = newInstance();
    // The presenter has no DataManager until this line, and its request methods read dataManager
    // directly.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RushPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RushPresenter_Factory(dataManagerProvider);
  }

  public static RushPresenter newInstance() {
    return new RushPresenter();
  }
}
