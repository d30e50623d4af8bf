/*
 * Dagger members injector for an existing WebPresenter: injectMembers asks the provider for a
 * DataManager and stores it through the base presenter's injector, the same step the factory
 * performs after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WebPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WebPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new WebPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    // Only the inherited data manager is set, as WebPresenter declares no injected fields of its
    // own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
