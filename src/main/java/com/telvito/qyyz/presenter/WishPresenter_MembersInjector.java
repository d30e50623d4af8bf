/*
 * Dagger members injector for an existing WishPresenter: injectMembers asks the provider for a
 * DataManager and stores it through the base presenter's injector, the same step the factory
 * performs right after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishPresenter_MembersInjector implements MembersInjector<WishPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WishPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WishPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new WishPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WishPresenter instance) {
    // Only the inherited data manager is set, as WishPresenter declares no injected fields of its
    // own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
