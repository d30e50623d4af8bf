/*
 * Builds SettingFragmentPresenter instances. It calls the no-argument constructor, then sets the
 * DataManager field through BasePresenter_MembersInjector. The field is not a constructor
 * argument, so it must be set after construction and before the presenter is used.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingFragmentPresenter_Factory implements Factory<SettingFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingFragmentPresenter get() {
    SettingFragmentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the provider so the same factory can build presenters over and over.
   */
  public static SettingFragmentPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingFragmentPresenter_Factory(dataManagerProvider);
  }

  public static SettingFragmentPresenter newInstance() {
    return new SettingFragmentPresenter();
  }
}
