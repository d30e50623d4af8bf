/*
 * Creates ProcessPresenter instances for Dagger. get() uses the no-argument constructor and then
 * sets dataManager through BasePresenter_MembersInjector, calling dataManagerProvider.get() each
 * time. newInstance on its own returns a presenter without dataManager.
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
public final class ProcessPresenter_Factory implements Factory<ProcessPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProcessPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProcessPresenter get() {
    ProcessPresenter instance = newInstance();
    // Every request method of ProcessPresenter reads dataManager, so this assignment must happen
    // before the presenter is handed out.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ProcessPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ProcessPresenter_Factory(dataManagerProvider);
  }

  public static ProcessPresenter newInstance() {
    return new ProcessPresenter();
  }
}
