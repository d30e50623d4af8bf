/*
 * Injects the dataManager field into an OrderPresenter that already exists. It delegates to
 * BasePresenter_MembersInjector, because that field is declared on the base presenter, and reads
 * the provider once per call.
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
public final class OrderPresenter_MembersInjector implements MembersInjector<OrderPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OrderPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new OrderPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OrderPresenter instance) {
    // This is the only member set here; OrderPresenter adds no injected fields of its own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
