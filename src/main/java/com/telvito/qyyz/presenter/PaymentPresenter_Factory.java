/*
 * Builds PaymentPresenter instances: get() creates one with the no-argument constructor, then
 * injects the inherited dataManager from the provider, so each call returns a fresh presenter.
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
public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentPresenter get() {
    // The instance cannot reach dataManager until the injection on the next line.
    PaymentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static PaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentPresenter_Factory(dataManagerProvider);
  }

  // Skips injection; callers of this method must set dataManager before any request is made.
  public static PaymentPresenter newInstance() {
    return new PaymentPresenter();
  }
}
