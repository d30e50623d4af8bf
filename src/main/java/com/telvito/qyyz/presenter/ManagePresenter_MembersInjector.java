/*
 * Lets Dagger fill in the DataManager of a ManagePresenter that already exists: the provider is
 * stored once, and each injectMembers call takes a DataManager from it and passes it to the
 * BasePresenter injection step.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagePresenter_MembersInjector
    implements MembersInjector<ManagePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ManagePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ManagePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new ManagePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ManagePresenter instance) {
    // Only dataManager is set here, and a fresh value is pulled from the provider on every call.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
