/*
 * Fills in the dataManager field of an existing KillerPresenter by passing the provider's current
 * value to BasePresenter_MembersInjector. create wraps a provider so that injectMembers can be
 * called later for any instance.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KillerPresenter_MembersInjector implements MembersInjector<KillerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public KillerPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<KillerPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new KillerPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(KillerPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
