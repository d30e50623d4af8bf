/*
 * Builds OrderPresenter instances: get() creates one with the no-argument constructor and then
 * sets its dataManager from the provider, taking a fresh value from the provider on each call.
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
public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderPresenter get() {
    // The constructor takes nothing; the presenter can only make requests after the
    // injectDataManager call on the next line.
    OrderPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static OrderPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OrderPresenter_Factory(dataManagerProvider);
  }

  // Creates the presenter without injecting anything, so the caller must inject dataManager before
  // use.
  public static OrderPresenter newInstance() {
    return new OrderPresenter();
  }
}
