/*
 * Fills in dataManager on a GroupPresenter that already exists, reading the provider again on each
 * injectMembers call and never constructing one.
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
public final class GroupPresenter_MembersInjector implements MembersInjector<GroupPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GroupPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  // create just holds the provider; it is not read until injection.
  public static MembersInjector<GroupPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new GroupPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GroupPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
