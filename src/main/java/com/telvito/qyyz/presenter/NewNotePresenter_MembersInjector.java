/*
 * Sets the DataManager on a NewNotePresenter that already exists, instead of constructing one,
 * through BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewNotePresenter_MembersInjector implements MembersInjector<NewNotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewNotePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewNotePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new NewNotePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewNotePresenter instance) {
    // The provider is read on every call, so each injection takes whatever DataManager it returns
    // at that moment.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
