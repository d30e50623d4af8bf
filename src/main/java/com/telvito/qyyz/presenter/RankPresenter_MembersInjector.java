/*
 * Sets dataManager on an existing RankPresenter, using the same BasePresenter_MembersInjector call
 * as RankPresenter_Factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankPresenter_MembersInjector implements MembersInjector<RankPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RankPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RankPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new RankPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RankPresenter instance) {
    // Takes whatever DataManager the provider returns at this moment.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
