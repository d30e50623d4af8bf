/*
 * Dagger factory for FirstOrderFreePresenter. Each get() call creates a new presenter and sets its
 * dataManager field from the provider before handing it out.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirstOrderFreePresenter_Factory implements Factory<FirstOrderFreePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FirstOrderFreePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FirstOrderFreePresenter get() {
    FirstOrderFreePresenter instance = newInstance();
    // getFirstOrderFreeData reads dataManager, so the field must be filled before the instance
    // leaves this method.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static FirstOrderFreePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FirstOrderFreePresenter_Factory(dataManagerProvider);
  }

  public static FirstOrderFreePresenter newInstance() {
    return new FirstOrderFreePresenter();
  }
}
