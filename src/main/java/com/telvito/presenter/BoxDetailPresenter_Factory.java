/*
 * Dagger factory for BoxDetailPresenter. Each get() call builds a new presenter and sets its
 * dataManager field, taking a fresh value from the provider every time.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoxDetailPresenter_Factory implements Factory<BoxDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BoxDetailPresenter get() {
    BoxDetailPresenter instance = newInstance();
    // getBoxInfo reads dataManager, so the field must be set here before the instance is returned.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static BoxDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BoxDetailPresenter_Factory(dataManagerProvider);
  }

  public static BoxDetailPresenter newInstance() {
    return new BoxDetailPresenter();
  }
}
