/*
 * Sets dataManager on a CxmOpenBoxPresenter that already exists, reading the provider again each
 * time injectMembers is called, and leaves construction to its caller.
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
public final class CxmOpenBoxPresenter_MembersInjector implements MembersInjector<CxmOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CxmOpenBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  // create just stores the provider; no DataManager is fetched until injection.
  public static MembersInjector<CxmOpenBoxPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CxmOpenBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CxmOpenBoxPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
