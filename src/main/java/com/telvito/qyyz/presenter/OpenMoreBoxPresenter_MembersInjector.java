/*
 * Sets the inherited dataManager on an OpenMoreBoxPresenter constructed elsewhere, leaving its own
 * fields untouched. The provider is read on every injectMembers call, so a second injection
 * replaces the earlier data manager with the provider's current result.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenMoreBoxPresenter_MembersInjector implements MembersInjector<OpenMoreBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenMoreBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OpenMoreBoxPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new OpenMoreBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OpenMoreBoxPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
