/*
 * Builds MorePresenter objects for Dagger: get creates a presenter through newInstance and then
 * injects a DataManager supplied by the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MorePresenter_Factory implements Factory<MorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MorePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MorePresenter get() {
    MorePresenter instance = newInstance();
    // Every get returns a distinct presenter and draws a fresh DataManager value from the
    // provider.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MorePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MorePresenter_Factory(dataManagerProvider);
  }

  /**
   * The presenter returned here has no dataManager until injection runs.
   */
  public static MorePresenter newInstance() {
    return new MorePresenter();
  }
}
