/*
 * Injects dataManager into an existing PKGroupBookingPresenter through
 * BasePresenter_MembersInjector, since that field lives on the base presenter. The provider is
 * read once for each injectMembers call.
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
public final class PKGroupBookingPresenter_MembersInjector implements MembersInjector<PKGroupBookingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PKGroupBookingPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PKGroupBookingPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new PKGroupBookingPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PKGroupBookingPresenter instance) {
    // The presenter has no injected fields of its own, so this single call fully prepares it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}
