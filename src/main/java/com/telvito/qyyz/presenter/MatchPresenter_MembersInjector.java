/*
 * Lets Dagger set the DataManager on a MatchPresenter that already exists: the stored provider is
 * asked for a DataManager on each injectMembers call, and the value is passed to the BasePresenter
 * injection step.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchPresenter_MembersInjector
    implements MembersInjector<MatchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MatchPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MatchPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MatchPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MatchPresenter instance) {
    // Nothing but dataManager is touched on the instance.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
