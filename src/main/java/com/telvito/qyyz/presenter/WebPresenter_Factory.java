/*
 * Dagger factory for WebPresenter: get builds a presenter with the no-argument constructor and
 * then sets its data manager through the base presenter's member injector, asking the provider
 * each time get is called.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WebPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WebPresenter get() {
    // Construction comes before injection, so the data manager is still unset while the
    // constructor runs.
    WebPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the provider; nothing is built until get is called.
   */
  public static WebPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WebPresenter_Factory(dataManagerProvider);
  }

  public static WebPresenter newInstance() {
    return new WebPresenter();
  }
}
