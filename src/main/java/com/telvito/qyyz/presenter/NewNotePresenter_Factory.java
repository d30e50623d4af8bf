/*
 * Builds NewNotePresenter instances for injection: get creates one with the no-argument
 * constructor, then hands it a DataManager from the provider through
 * BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewNotePresenter_Factory implements Factory<NewNotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewNotePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewNotePresenter get() {
    // Each call yields a new presenter and asks the provider for a DataManager again.
    NewNotePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewNotePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewNotePresenter_Factory(dataManagerProvider);
  }

  public static NewNotePresenter newInstance() {
    return new NewNotePresenter();
  }
}
