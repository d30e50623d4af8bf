/*
 * Injects the DataManager into a SelectorCouponPresenter that already exists by delegating to the
 * BasePresenter injector. This matches the injection step of the factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectorCouponPresenter_MembersInjector implements MembersInjector<SelectorCouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SelectorCouponPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SelectorCouponPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SelectorCouponPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SelectorCouponPresenter instance) {
    // Asks the provider on each call, so repeated injection may set different DataManager
    // instances, depending on the provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
