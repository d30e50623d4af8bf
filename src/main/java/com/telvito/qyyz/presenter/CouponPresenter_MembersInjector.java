/*
 * Fills the dataManager field of a CouponPresenter that already exists, taking a fresh value from
 * the provider on each injectMembers call and never constructing the presenter itself.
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
public final class CouponPresenter_MembersInjector implements MembersInjector<CouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  // create only wraps the provider; nothing is fetched until injectMembers runs.
  public static MembersInjector<CouponPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CouponPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
