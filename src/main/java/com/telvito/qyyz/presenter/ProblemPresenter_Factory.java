/*
 * Creates ProblemPresenter instances for Dagger. get() calls the no-argument constructor and then
 * sets dataManager through BasePresenter_MembersInjector, asking dataManagerProvider for a value
 * on every call. newInstance returns a presenter whose dataManager is still unset.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProblemPresenter_Factory implements Factory<ProblemPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProblemPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProblemPresenter get() {
    ProblemPresenter instance = newInstance();
    // getListData reads dataManager, so this assignment has to follow construction before the
    // presenter is used.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ProblemPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ProblemPresenter_Factory(dataManagerProvider);
  }

  public static ProblemPresenter newInstance() {
    return new ProblemPresenter();
  }
}
