/*
 * Sets dataManager on a FeedbackPresenter that already exists, reading the provider each time
 * injectMembers is called, and never creates the presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FeedbackPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  // create only stores the provider; nothing is read from it at this point.
  public static MembersInjector<FeedbackPresenter> create(Provider<DataManager> dataManagerProvider
  ) {
    return new FeedbackPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
