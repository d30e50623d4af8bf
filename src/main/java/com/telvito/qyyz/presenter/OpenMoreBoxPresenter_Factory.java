/*
 * Supplies OpenMoreBoxPresenter instances for injection. get() builds one through newInstance()
 * and then sets its inherited dataManager from the provider. The presenter's own fields, boxId,
 * carData and the players, keep their initial values. Each get() returns a new presenter with
 * fresh state.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenMoreBoxPresenter_Factory implements Factory<OpenMoreBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenMoreBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OpenMoreBoxPresenter get() {
    OpenMoreBoxPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static OpenMoreBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OpenMoreBoxPresenter_Factory(dataManagerProvider);
  }

  public static OpenMoreBoxPresenter newInstance() {
    return new OpenMoreBoxPresenter();
  }
}
