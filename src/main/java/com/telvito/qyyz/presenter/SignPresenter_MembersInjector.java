/*
 * Sets the DataManager field of a SignPresenter that already exists. It runs the same injection
 * step that the factory applies after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignPresenter_MembersInjector implements MembersInjector<SignPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SignPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SignPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SignPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SignPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
