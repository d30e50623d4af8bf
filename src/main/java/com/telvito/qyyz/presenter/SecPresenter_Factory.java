/*
 * Supplies SecPresenter objects for Dagger. get() constructs a presenter, then sets its
 * DataManager from the provider through the BasePresenter injector, so the result is ready to call
 * getConfig.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecPresenter_Factory implements Factory<SecPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SecPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SecPresenter get() {
    SecPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SecPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SecPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter with no DataManager set; get() is the path that injects it.
   */
  public static SecPresenter newInstance() {
    return new SecPresenter();
  }
}
