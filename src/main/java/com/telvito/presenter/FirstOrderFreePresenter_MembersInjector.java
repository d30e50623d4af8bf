/*
 * Dagger members injector that fills dataManager on a FirstOrderFreePresenter created elsewhere,
 * delegating the assignment to BasePresenter_MembersInjector.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirstOrderFreePresenter_MembersInjector implements MembersInjector<FirstOrderFreePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FirstOrderFreePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FirstOrderFreePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new FirstOrderFreePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FirstOrderFreePresenter instance) {
    // The provider is asked on every call, so whether presenters share one DataManager depends
    // only on how that provider is bound.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
