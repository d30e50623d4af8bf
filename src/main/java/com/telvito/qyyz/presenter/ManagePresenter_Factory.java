/*
 * Creates ManagePresenter objects for dependency injection. Each get call makes a new presenter
 * with the no-argument constructor and sets its dataManager from the provider before returning it.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagePresenter_Factory implements Factory<ManagePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ManagePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ManagePresenter get() {
    // The presenter is built first and dataManager is injected afterwards, so dataManager is
    // unavailable during construction.
    ManagePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ManagePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ManagePresenter_Factory(dataManagerProvider);
  }

  public static ManagePresenter newInstance() {
    return new ManagePresenter();
  }
}
