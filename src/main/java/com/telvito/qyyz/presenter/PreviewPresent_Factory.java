/*
 * Creates PreviewPresent instances for Dagger. get() builds one with the no-argument constructor
 * and then sets its dataManager through BasePresenter_MembersInjector, calling
 * dataManagerProvider.get() on every call. newInstance alone returns a presenter without
 * dataManager set.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewPresent_Factory implements Factory<PreviewPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public PreviewPresent_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PreviewPresent get() {
    PreviewPresent instance = newInstance();
    // This must run before any request method is called, because each of them reads dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static PreviewPresent_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PreviewPresent_Factory(dataManagerProvider);
  }

  public static PreviewPresent newInstance() {
    return new PreviewPresent();
  }
}
