/*
 * Builds BoxCabinetPresenter instances for dependency injection. get calls the no-argument
 * constructor and then sets the inherited data manager through the base presenter's injector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxCabinetPresenter_Factory implements Factory<BoxCabinetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxCabinetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BoxCabinetPresenter get() {
    BoxCabinetPresenter instance = newInstance();
    // The data manager is set after construction, so neither the constructor nor any code it
    // triggers can use it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static BoxCabinetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BoxCabinetPresenter_Factory(dataManagerProvider);
  }

  public static BoxCabinetPresenter newInstance() {
    return new BoxCabinetPresenter();
  }
}
