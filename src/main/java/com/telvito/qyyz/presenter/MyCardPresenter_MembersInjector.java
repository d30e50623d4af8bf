/*
 * Lets Dagger set the DataManager on a MyCardPresenter that already exists: the provider is kept
 * from construction, and each injectMembers call passes one of its values to the BasePresenter
 * injection step.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCardPresenter_MembersInjector
    implements MembersInjector<MyCardPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MyCardPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyCardPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MyCardPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyCardPresenter instance) {
    // Only dataManager is set, and the provider is asked again on every call.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
