/*
 * Sets the DataManager on a RushPresenter that already exists by handing it to the BasePresenter
 * injector. This fits presenters that were constructed outside the factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RushPresenter_MembersInjector implements MembersInjector<RushPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RushPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RushPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new RushPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RushPresenter instance) {
    // Calls the provider each time, so repeated injection may set different DataManager instances,
    // depending on the provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
