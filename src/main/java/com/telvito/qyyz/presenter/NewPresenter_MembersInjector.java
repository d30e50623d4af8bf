/*
 * Fills in the inherited dataManager of a NewPresenter that was constructed elsewhere.
 * injectMembers reads the provider on every call, so injecting the same presenter twice replaces
 * its data manager with whatever the provider returns at that time.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPresenter_MembersInjector implements MembersInjector<NewPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new NewPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
