/*
 * Sets the DataManager on an existing ResetPresenter by passing it to the BasePresenter injector.
 * This serves presenters that are constructed outside the factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPresenter_MembersInjector implements MembersInjector<ResetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ResetPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ResetPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new ResetPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ResetPresenter instance) {
    // Asks the provider on every call, so injecting twice may set two different DataManager
    // instances, depending on the provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
