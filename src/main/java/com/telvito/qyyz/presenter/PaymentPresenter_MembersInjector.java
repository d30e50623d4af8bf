/*
 * Injects dataManager into an already created PaymentPresenter by delegating to
 * BasePresenter_MembersInjector. That field is declared on the base presenter, and the provider is
 * read once for each call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentPresenter_MembersInjector implements MembersInjector<PaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentPresenter instance) {
    // This is the only member set here; PaymentPresenter declares no injected fields.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
