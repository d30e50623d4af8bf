/*
 * Builds LuckyPresenter objects for Dagger: get() calls the no-argument constructor, then fills
 * the DataManager field that LuckyPresenter inherits from BasePresenter. Each call returns a new,
 * injected instance.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LuckyPresenter_Factory implements Factory<LuckyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LuckyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LuckyPresenter get() {
    LuckyPresenter instance = newInstance();
    // Injection runs after construction, so dataManager is still unset while the LuckyPresenter
    // constructor runs.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static LuckyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LuckyPresenter_Factory(dataManagerProvider);
  }

  public static LuckyPresenter newInstance() {
    return new LuckyPresenter();
  }
}
