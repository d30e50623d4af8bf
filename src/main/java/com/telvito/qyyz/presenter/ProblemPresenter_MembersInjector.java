/*
 * Sets dataManager on a ProblemPresenter that already exists. injectMembers takes a DataManager
 * from the provider and hands it to BasePresenter_MembersInjector, the same step
 * ProblemPresenter_Factory.get() performs after construction. create wraps a provider in a new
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
public final class ProblemPresenter_MembersInjector implements MembersInjector<ProblemPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProblemPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProblemPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ProblemPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProblemPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
