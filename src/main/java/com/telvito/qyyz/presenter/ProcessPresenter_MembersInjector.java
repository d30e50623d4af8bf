/*
 * Sets dataManager on a ProcessPresenter that was built elsewhere. injectMembers asks the provider
 * for a DataManager and hands it to BasePresenter_MembersInjector, the same step
 * ProcessPresenter_Factory.get() takes after construction. create wraps a provider in a new
 * injector.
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
public final class ProcessPresenter_MembersInjector implements MembersInjector<ProcessPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProcessPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProcessPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ProcessPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProcessPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
