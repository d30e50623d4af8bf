/*
 * Dagger factory for CardActivityPresenter. get() constructs the presenter and then injects
 * dataManager from the provider, while the static newInstance returns a presenter without that
 * injection. The static create wraps a provider in a new factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardActivityPresenter_Factory implements Factory<CardActivityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CardActivityPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CardActivityPresenter get() {
    CardActivityPresenter instance = newInstance();
    // Without this step the presenter's dataManager would stay unset, and getCardRelu would have
    // nothing to request through.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CardActivityPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CardActivityPresenter_Factory(dataManagerProvider);
  }

  public static CardActivityPresenter newInstance() {
    return new CardActivityPresenter();
  }
}
