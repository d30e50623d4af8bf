/*
 * Injects the DataManager into a MainPresenter that already exists. The call goes through the base
 * presenter's injector because the field belongs to BasePresenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A fresh provider lookup happens on every call; the provider's scope decides whether the
    // DataManager is shared.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
