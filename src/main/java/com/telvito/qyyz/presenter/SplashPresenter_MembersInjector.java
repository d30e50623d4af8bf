/*
 * Injects DataManager into an already constructed SplashPresenter by delegating to
 * BasePresenter_MembersInjector. The inherited dataManager is the only field it sets.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // The provider is asked on each injectMembers call, so every injected instance gets whatever
    // it returns at that moment.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
