/*
 * Injects DataManager into an existing StarrySkyPresenter by delegating to
 * BasePresenter_MembersInjector. The inherited field is the only one it touches.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarrySkyPresenter_MembersInjector implements MembersInjector<StarrySkyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StarrySkyPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<StarrySkyPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new StarrySkyPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(StarrySkyPresenter instance) {
    // The provider is asked again on each call, so repeated injection can hand over a different
    // DataManager if the provider allows it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
