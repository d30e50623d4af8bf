/*
 * Dagger members injector that sets dataManager on a GoodsDetailPresenter built elsewhere, passing
 * the work to BasePresenter_MembersInjector.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsDetailPresenter_MembersInjector implements MembersInjector<GoodsDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GoodsDetailPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GoodsDetailPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new GoodsDetailPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GoodsDetailPresenter instance) {
    // Each call takes a new value from the provider, so sharing of the DataManager is decided by
    // the provider's binding.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
