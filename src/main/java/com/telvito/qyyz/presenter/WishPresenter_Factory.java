/*
 * Dagger factory for WishPresenter: get creates a presenter with the no-argument constructor, then
 * sets its data manager through the base presenter's member injector, asking the provider each
 * time get is called.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishPresenter_Factory implements Factory<WishPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WishPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WishPresenter get() {
    // Construction precedes injection, so the data manager is not yet set inside the constructor.
    WishPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the provider; no presenter is built until get is called.
   */
  public static WishPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WishPresenter_Factory(dataManagerProvider);
  }

  public static WishPresenter newInstance() {
    return new WishPresenter();
  }
}
