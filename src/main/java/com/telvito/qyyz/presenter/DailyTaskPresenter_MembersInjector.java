/*
 * Sets dataManager on a DailyTaskPresenter that already exists, taking the value from the provider
 * on each injectMembers call without creating a presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DailyTaskPresenter_MembersInjector implements MembersInjector<DailyTaskPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DailyTaskPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  // create wraps the provider; no DataManager is fetched until injectMembers runs.
  public static MembersInjector<DailyTaskPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new DailyTaskPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DailyTaskPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
