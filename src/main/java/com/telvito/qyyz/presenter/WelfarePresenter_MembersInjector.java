/*
 * Dagger members injector for an already built WelfarePresenter: injectMembers asks the provider
 * for a DataManager and stores it through the base presenter's injector, matching the step the
 * factory performs after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfarePresenter_MembersInjector implements MembersInjector<WelfarePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WelfarePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WelfarePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new WelfarePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WelfarePresenter instance) {
    // Only the inherited data manager is set, since WelfarePresenter declares no injected fields
    // itself.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
