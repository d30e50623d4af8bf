/*
 * Produces SharePresenter objects. It calls the no-argument constructor, then sets the inherited
 * DataManager field from the provider, which must happen before any request method runs.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePresenter_Factory implements Factory<SharePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SharePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SharePresenter get() {
    SharePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SharePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SharePresenter_Factory(dataManagerProvider);
  }

  public static SharePresenter newInstance() {
    return new SharePresenter();
  }
}
