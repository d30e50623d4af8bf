/*
 * Dagger Factory for KillerPresenter. get() builds a new presenter with the no-argument
 * constructor and fills in its dataManager from the provider, so every call yields a separate
 * instance that is ready for requests.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KillerPresenter_Factory implements Factory<KillerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public KillerPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public KillerPresenter get() {
    KillerPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static KillerPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new KillerPresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs a presenter without a dataManager; callers must inject one before getDurationData
   * is used.
   */
  public static KillerPresenter newInstance() {
    return new KillerPresenter();
  }
}
