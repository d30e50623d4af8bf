/*
 * Dagger factory that makes a new WelfareFragPresenter on every get: newInstance runs the
 * no-argument constructor, then the DataManager is taken from the provider and set through
 * BasePresenter's members injector.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a WelfareFragPresenter and injects its inherited DataManager before handing it out.
 */
public final class WelfareFragPresenter_Factory implements Factory<WelfareFragPresenter> {
  /**
   * Asked once per get, so each presenter receives whatever the provider yields at that moment;
   * whether that object is shared depends on the provider's binding.
   */
  private final Provider<DataManager> dataManagerProvider;

  public WelfareFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WelfareFragPresenter get() {
    WelfareFragPresenter instance = newInstance();
    // Set after construction, so nothing in the constructor may rely on it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static WelfareFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WelfareFragPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns the presenter without its DataManager; a caller using this directly has to inject it
   * itself.
   */
  public static WelfareFragPresenter newInstance() {
    return new WelfareFragPresenter();
  }
}
