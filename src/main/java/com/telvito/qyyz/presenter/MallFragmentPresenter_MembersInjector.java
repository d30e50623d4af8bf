/*
 * Sets dataManager on an already built MallFragmentPresenter. The value is taken from the provider
 * on every injectMembers call, so repeated injection can replace an earlier value.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallFragmentPresenter_MembersInjector implements MembersInjector<MallFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MallFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new MallFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MallFragmentPresenter instance) {
    // dataManager is the only member this injector sets.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
