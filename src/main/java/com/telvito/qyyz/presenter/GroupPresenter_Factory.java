/*
 * Supplies GroupPresenter instances to Dagger: get constructs a new presenter with no arguments,
 * then sets its dataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPresenter_Factory implements Factory<GroupPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GroupPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GroupPresenter get() {
    GroupPresenter instance = newInstance();
    // dataManager is filled only after construction, so the constructor cannot use it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Only the provider is stored; a DataManager is fetched per get call.
   */
  public static GroupPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new GroupPresenter_Factory(dataManagerProvider);
  }

  public static GroupPresenter newInstance() {
    return new GroupPresenter();
  }
}
