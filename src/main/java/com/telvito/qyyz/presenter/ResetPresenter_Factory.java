/*
 * Builds ResetPresenter objects for Dagger. get() first constructs a presenter with its
 * no-argument constructor, then sets the DataManager taken from the stored provider, so every
 * presenter it returns already has its data source.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ResetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResetPresenter get() {
    ResetPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ResetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ResetPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter with no DataManager set; only get() adds that step, so callers using this
   * directly must inject it themselves.
   */
  public static ResetPresenter newInstance() {
    return new ResetPresenter();
  }
}
