/*
 * Dagger members injector that sets dataManager on a BoxStockPresenter that has already been
 * constructed, using the same BasePresenter_MembersInjector call as the factory's get().
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxStockPresenter_MembersInjector implements MembersInjector<BoxStockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxStockPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BoxStockPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new BoxStockPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BoxStockPresenter instance) {
    // The provider is asked again on each injectMembers call, so injecting twice can replace the
    // instance's dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
