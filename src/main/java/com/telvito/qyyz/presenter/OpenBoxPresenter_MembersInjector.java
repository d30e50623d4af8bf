/*
 * Assigns the inherited dataManager of an OpenBoxPresenter built outside the factory. Each
 * injectMembers call reads the provider again, so injecting twice replaces the earlier data
 * manager with the provider's current value.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenBoxPresenter_MembersInjector implements MembersInjector<OpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OpenBoxPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new OpenBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OpenBoxPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
