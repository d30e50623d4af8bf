/*
 * Sets the DataManager on an existing NewOpenBoxPresenter through BasePresenter_MembersInjector,
 * reading the provider each time injectMembers runs.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOpenBoxPresenter_MembersInjector implements MembersInjector<NewOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewOpenBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewOpenBoxPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new NewOpenBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewOpenBoxPresenter instance) {
    // The DataManager is the only member this class sets on the presenter.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
