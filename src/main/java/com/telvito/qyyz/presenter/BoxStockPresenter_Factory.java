/*
 * Dagger factory for BoxStockPresenter. get() builds the presenter through its no-argument
 * constructor and then injects dataManager from the provider, so the presenter it returns can send
 * requests; newInstance alone returns a presenter with no dataManager set.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxStockPresenter_Factory implements Factory<BoxStockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxStockPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BoxStockPresenter get() {
    BoxStockPresenter instance = newInstance();
    // Field injection has to follow construction. The provider is asked on every get() call, and
    // the provider decides whether that yields the same DataManager each time.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static BoxStockPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BoxStockPresenter_Factory(dataManagerProvider);
  }

  public static BoxStockPresenter newInstance() {
    return new BoxStockPresenter();
  }
}
