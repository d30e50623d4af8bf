/*
 * Sets the DataManager field of a SharePresenter that was built elsewhere, using the same
 * BasePresenter_MembersInjector step as the factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePresenter_MembersInjector implements MembersInjector<SharePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SharePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SharePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SharePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SharePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
