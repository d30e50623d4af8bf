/*
 * Dagger factory for LoginPresenter: get() builds a new presenter on each call and then injects a
 * DataManager taken from the provider, so the presenter is complete only once get() returns.
 * create wraps a provider in a new factory, while newInstance only calls the constructor and
 * injects nothing.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the presenter and injects the data manager.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    /**
     * Asked on every get(), so whether presenters share one DataManager is up to the provider.
     */
    private final Provider<DataManager> dataManagerProvider;

    public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public LoginPresenter get() {
        LoginPresenter instance = newInstance();
        // Needed because the constructor leaves the data manager unset.
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that wraps the provider in a new factory.
     */
    public static LoginPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new LoginPresenter_Factory(dataManagerProvider);
    }

    /**
     * Returns a presenter without a DataManager; a caller has to inject it the way get() does.
     */
    public static LoginPresenter newInstance() {
        return new LoginPresenter();
    }
}
