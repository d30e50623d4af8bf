/*
 * Dagger members injector that sets dataManager on a CollectionPresenter that already exists,
 * delegating to BasePresenter_MembersInjector just as the factory does.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionPresenter_MembersInjector implements MembersInjector<CollectionPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CollectionPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CollectionPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CollectionPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CollectionPresenter instance) {
    // The provider is queried on every injectMembers call rather than being cached in this
    // injector.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
