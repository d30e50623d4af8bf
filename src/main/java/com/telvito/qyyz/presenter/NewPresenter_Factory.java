/*
 * Supplies NewPresenter instances for injection. get() builds one with the no-argument constructor
 * and then sets its inherited dataManager from the provider, so a presenter taken from
 * newInstance() alone has no data manager. Each get() call yields a new presenter and asks the
 * provider again.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPresenter_Factory implements Factory<NewPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewPresenter get() {
    NewPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewPresenter_Factory(dataManagerProvider);
  }

  public static NewPresenter newInstance() {
    return new NewPresenter();
  }
}
