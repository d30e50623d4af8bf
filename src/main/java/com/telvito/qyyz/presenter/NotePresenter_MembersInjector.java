/*
 * Sets the inherited dataManager on an already constructed NotePresenter. The provider is
 * consulted on each injectMembers call, so repeated injection overwrites the previous data manager
 * with the provider's current result.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotePresenter_MembersInjector implements MembersInjector<NotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NotePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new NotePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NotePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
