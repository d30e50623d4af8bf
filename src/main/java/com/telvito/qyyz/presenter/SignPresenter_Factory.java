/*
 * Constructs SignPresenter objects with the no-argument constructor, then sets the inherited
 * DataManager field from a provider. Both request methods depend on that field being set.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SignPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SignPresenter get() {
    SignPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SignPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SignPresenter_Factory(dataManagerProvider);
  }

  public static SignPresenter newInstance() {
    return new SignPresenter();
  }
}
