/*
 * Dagger factory for WelfarePresenter: get creates a presenter with the no-argument constructor,
 * then injects its data manager via the base presenter's member injector, asking the provider each
 * time get is called.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelfarePresenter_Factory implements Factory<WelfarePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WelfarePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WelfarePresenter get() {
    // The instance is built first and injected second, so the data manager is unset during
    // construction.
    WelfarePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the provider; no presenter is made until get is called.
   */
  public static WelfarePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WelfarePresenter_Factory(dataManagerProvider);
  }

  public static WelfarePresenter newInstance() {
    return new WelfarePresenter();
  }
}
