/*
 * Builds StarrySkyPresenter instances. get() calls the no-arg constructor, then injects
 * DataManager from the provider on every call. The static create and newInstance return the
 * factory or a presenter with no dataManager set.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarrySkyPresenter_Factory implements Factory<StarrySkyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StarrySkyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StarrySkyPresenter get() {
    StarrySkyPresenter instance = newInstance();
    // Injection must follow construction, because the constructor leaves dataManager unset.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static StarrySkyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new StarrySkyPresenter_Factory(dataManagerProvider);
  }

  public static StarrySkyPresenter newInstance() {
    return new StarrySkyPresenter();
  }
}
