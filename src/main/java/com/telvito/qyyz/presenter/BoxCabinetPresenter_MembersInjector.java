/*
 * Sets the inherited data manager on a BoxCabinetPresenter that already exists. It hands the work
 * to the base presenter's injector and calls the provider again on every injectMembers call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxCabinetPresenter_MembersInjector implements MembersInjector<BoxCabinetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxCabinetPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BoxCabinetPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new BoxCabinetPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BoxCabinetPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
