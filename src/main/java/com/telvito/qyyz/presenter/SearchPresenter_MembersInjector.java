/*
 * Injects the DataManager into a SearchPresenter that already exists, delegating to the
 * BasePresenter injector so the field is set the same way as in the factory path.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SearchPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // A fresh provider lookup happens on every call, so the instance injected depends on the
    // provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
