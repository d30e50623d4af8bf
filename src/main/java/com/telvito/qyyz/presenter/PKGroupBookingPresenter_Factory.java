/*
 * Builds PKGroupBookingPresenter instances: get() calls the no-argument constructor, then sets the
 * inherited dataManager from the provider. Each get() returns a new presenter and reads the
 * provider again.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PKGroupBookingPresenter_Factory implements Factory<PKGroupBookingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PKGroupBookingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PKGroupBookingPresenter get() {
    // Construction and injection are separate steps; the new instance has no dataManager until the
    // next line runs.
    PKGroupBookingPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static PKGroupBookingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PKGroupBookingPresenter_Factory(dataManagerProvider);
  }

  // Returns an uninjected presenter; callers using this directly must supply dataManager
  // themselves.
  public static PKGroupBookingPresenter newInstance() {
    return new PKGroupBookingPresenter();
  }
}
