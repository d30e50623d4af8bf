/*
 * Injects a presenter into a DaggerFragment by taking one from the supplied Provider and assigning
 * it to the fragment's mPresenter field.
 */
package com.telvito.qyyz.base.fragment;

import com.telvito.qyyz.base.mvp.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerFragment_MembersInjector<T extends BaseContract.BasePresenter> implements MembersInjector<DaggerFragment<T>> {

    private final Provider<T> mPresenterProvider;

    public DaggerFragment_MembersInjector(Provider<T> presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    public static <T extends BaseContract.BasePresenter> MembersInjector<DaggerFragment<T>> create(Provider<T> presenterProvider) {
        return new DaggerFragment_MembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(DaggerFragment<T> instance) {
        // Calls get on the provider for each injection; whether that gives a new or a shared
        // presenter depends on the provider.
        injectMPresenter(instance, mPresenterProvider.get());
    }


    /**
     * Sets the field directly from a given presenter, without going through a Provider.
     */
    public static <T extends BaseContract.BasePresenter> void injectMPresenter(DaggerFragment<T> instance, T presenter) {
        instance.mPresenter = presenter;
    }
}
