/*
 * Dagger factory for ChangeNamePresenter. get() constructs the presenter and then injects
 * dataManager from the provider, and both postName and postHeaderUrl need that field; newInstance
 * returns a presenter without the injection.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNamePresenter_Factory implements Factory<ChangeNamePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChangeNamePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangeNamePresenter get() {
    ChangeNamePresenter instance = newInstance();
    // This step must follow newInstance, because the injection sets the field on the instance that
    // was just created.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ChangeNamePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ChangeNamePresenter_Factory(dataManagerProvider);
  }

  public static ChangeNamePresenter newInstance() {
    return new ChangeNamePresenter();
  }
}
