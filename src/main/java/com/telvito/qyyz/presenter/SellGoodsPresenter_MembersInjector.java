/*
 * Sets the DataManager on an existing SellGoodsPresenter by passing it to the BasePresenter
 * injector. This is the same step the factory performs after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellGoodsPresenter_MembersInjector implements MembersInjector<SellGoodsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SellGoodsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SellGoodsPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SellGoodsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SellGoodsPresenter instance) {
    // A new provider lookup happens on each call, so the instance injected depends on the
    // provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
