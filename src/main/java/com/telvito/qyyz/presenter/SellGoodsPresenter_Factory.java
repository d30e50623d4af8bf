/*
 * Supplies SellGoodsPresenter objects for Dagger. get() builds a presenter with the no-argument
 * constructor, then sets its DataManager from the provider, so upData can post through
 * dataManager.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellGoodsPresenter_Factory implements Factory<SellGoodsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SellGoodsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SellGoodsPresenter get() {
    SellGoodsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SellGoodsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SellGoodsPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter with no DataManager set; get() is the path that adds it.
   */
  public static SellGoodsPresenter newInstance() {
    return new SellGoodsPresenter();
  }
}
