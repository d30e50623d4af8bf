/*
 * Sets dataManager on an existing MallChildPresenter. Each injectMembers call takes a value from
 * the provider, so the presenter gets whatever that provider returns at that moment.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallChildPresenter_MembersInjector implements MembersInjector<MallChildPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallChildPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MallChildPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new MallChildPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MallChildPresenter instance) {
    // Only dataManager is set. The presenter's own mallListEntity field is left untouched.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
