/*
 * Sets the DataManager on an existing SecPresenter by delegating to the BasePresenter injector,
 * for instances that were not created through the factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecPresenter_MembersInjector implements MembersInjector<SecPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SecPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SecPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SecPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SecPresenter instance) {
    // Each call asks the provider again, so the DataManager injected follows the provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
