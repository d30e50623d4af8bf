/*
 * Sets the dataManager field on a HomePresenter that already exists, by passing the provider's
 * current value to BasePresenter_MembersInjector. create wraps a provider so that injectMembers
 * can be called later for any instance.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
