/*
 * Creates MallFragmentPresenter objects for dependency injection. Each get call builds a new
 * presenter with its no-argument constructor, then sets dataManager from the provider before
 * returning it to the caller.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallFragmentPresenter_Factory implements Factory<MallFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MallFragmentPresenter get() {
    // The presenter exists before dataManager is assigned, so dataManager cannot be used from the
    // constructor.
    MallFragmentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MallFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MallFragmentPresenter_Factory(dataManagerProvider);
  }

  public static MallFragmentPresenter newInstance() {
    return new MallFragmentPresenter();
  }
}
