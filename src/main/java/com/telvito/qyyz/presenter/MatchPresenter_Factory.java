/*
 * Builds MatchPresenter objects ready for Dagger to use: get creates a fresh presenter through
 * newInstance, then injects a DataManager taken from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MatchPresenter_Factory implements Factory<MatchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MatchPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MatchPresenter get() {
    // Each get call yields a new presenter and pulls a new value from the provider.
    MatchPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MatchPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MatchPresenter_Factory(dataManagerProvider);
  }

  /**
   * The presenter returned here has no dataManager yet; it must be injected before use.
   */
  public static MatchPresenter newInstance() {
    return new MatchPresenter();
  }
}
