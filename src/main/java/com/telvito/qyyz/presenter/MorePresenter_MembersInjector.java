/*
 * Lets Dagger set the DataManager on a MorePresenter that already exists: each injectMembers call
 * asks the stored provider for a DataManager and hands it to the BasePresenter injection step.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorePresenter_MembersInjector
    implements MembersInjector<MorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MorePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MorePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MorePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MorePresenter instance) {
    // dataManager is the only member set; a new value is taken from the provider on each call.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
