/*
 * Dagger members injector that fills dataManager on a CardActivityPresenter that already exists,
 * by delegating to BasePresenter_MembersInjector exactly as the factory does.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardActivityPresenter_MembersInjector implements MembersInjector<CardActivityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CardActivityPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CardActivityPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CardActivityPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CardActivityPresenter instance) {
    // The provider is queried each time injectMembers runs, rather than once when the injector is
    // constructed.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
