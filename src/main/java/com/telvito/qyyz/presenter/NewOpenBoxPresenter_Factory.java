/*
 * Builds NewOpenBoxPresenter instances: get calls the no-argument constructor through newInstance,
 * then sets the presenter's DataManager from the provider through BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewOpenBoxPresenter_Factory implements Factory<NewOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewOpenBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewOpenBoxPresenter get() {
    NewOpenBoxPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewOpenBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewOpenBoxPresenter_Factory(dataManagerProvider);
  }

  /**
   * Being public and static, this yields a presenter that has no DataManager until one is
   * injected.
   */
  public static NewOpenBoxPresenter newInstance() {
    return new NewOpenBoxPresenter();
  }
}
