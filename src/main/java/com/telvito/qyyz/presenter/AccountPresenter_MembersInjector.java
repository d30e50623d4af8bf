/*
 * Sets the inherited data manager on an AccountPresenter that already exists. It hands the work to
 * the base presenter's injector and asks the provider for a data manager on each injection.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AccountPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AccountPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new AccountPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AccountPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
