/*
 * Dagger members injector that sets dataManager on an already constructed ChangeNamePresenter,
 * through the same BasePresenter_MembersInjector call the factory uses.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNamePresenter_MembersInjector implements MembersInjector<ChangeNamePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChangeNamePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChangeNamePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ChangeNamePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChangeNamePresenter instance) {
    // Each call takes a new value from the provider, so repeated injection may replace the
    // existing dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
