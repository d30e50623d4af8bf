/*
 * Puts the DataManager into a LuckyPresenter that already exists. The work is passed to the base
 * presenter's injector because the field is declared in BasePresenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LuckyPresenter_MembersInjector implements MembersInjector<LuckyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LuckyPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LuckyPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new LuckyPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LuckyPresenter instance) {
    // The provider is queried on every call, so whether instances share one DataManager depends on
    // the provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
