/*
 * Dagger members injector that sets dataManager on a BoxDetailPresenter built elsewhere,
 * delegating the assignment to BasePresenter_MembersInjector.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoxDetailPresenter_MembersInjector implements MembersInjector<BoxDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxDetailPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BoxDetailPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new BoxDetailPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BoxDetailPresenter instance) {
    // The provider is asked again on every call, so it alone decides whether presenters share one
    // DataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
