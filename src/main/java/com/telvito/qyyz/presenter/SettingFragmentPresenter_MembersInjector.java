/*
 * Fills the DataManager field of a SettingFragmentPresenter that already exists. It uses the same
 * BasePresenter_MembersInjector step as the factory, so code that builds the presenter itself
 * still gets its dataManager.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragmentPresenter_MembersInjector implements MembersInjector<SettingFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SettingFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SettingFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
