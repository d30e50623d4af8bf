/*
 * A Dagger factory for OpenBoxPresenter. Each get builds a new presenter with the no-argument
 * constructor, then sets its inherited DataManager from the provider.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OpenBoxPresenter and injects its inherited DataManager before handing it out.
 */
public final class OpenBoxPresenter_Factory implements Factory<OpenBoxPresenter> {
  /**
   * Asked once per get, so each presenter receives whatever the provider returns at that moment.
   */
  private final Provider<DataManager> dataManagerProvider;

  public OpenBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OpenBoxPresenter get() {
    OpenBoxPresenter instance = newInstance();
    // Set after construction, so nothing in the constructor may rely on it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Static way to wrap a provider; it does the same as the constructor.
   */
  public static OpenBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OpenBoxPresenter_Factory(dataManagerProvider);
  }

  /**
   * Bare construction: the result has no DataManager until one is injected.
   */
  public static OpenBoxPresenter newInstance() {
    return new OpenBoxPresenter();
  }
}
