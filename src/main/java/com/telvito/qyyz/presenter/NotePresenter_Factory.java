/*
 * Supplies NotePresenter instances for injection. get() constructs one through newInstance() and
 * then sets its inherited dataManager from the provider. Every get() call therefore returns a new
 * presenter and asks the provider for a data manager again.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotePresenter_Factory implements Factory<NotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotePresenter get() {
    NotePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NotePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NotePresenter_Factory(dataManagerProvider);
  }

  public static NotePresenter newInstance() {
    return new NotePresenter();
  }
}
