/*
 * Lets Dagger set the DataManager on a MenuPresenter that already exists: the provider given at
 * construction is asked for a DataManager on each injectMembers call, and the value goes through
 * the BasePresenter injection step.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuPresenter_MembersInjector
    implements MembersInjector<MenuPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MenuPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MenuPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MenuPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MenuPresenter instance) {
    // Only dataManager is assigned; other state on the instance is left alone.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
