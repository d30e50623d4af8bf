/*
 * Dagger members injector for DaggerActivity. create wraps a presenter provider, and injectMembers
 * writes a presenter from that provider into the activity's mPresenter field through the static
 * injectMPresenter.
 */
package com.telvito.qyyz.base.activity;

import com.telvito.qyyz.base.mvp.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerActivity_MembersInjector<T extends BaseContract.BasePresenter> implements MembersInjector<DaggerActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public DaggerActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<DaggerActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new DaggerActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(DaggerActivity<T> instance) {
    // Calls the provider on every injection, so whether instances are shared depends on the
    // provider's binding scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(
      DaggerActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
