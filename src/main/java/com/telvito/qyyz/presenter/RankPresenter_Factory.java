/*
 * Supplies RankPresenter instances to Dagger. get() creates a new presenter, then sets its
 * dataManager through BasePresenter_MembersInjector, with a fresh provider lookup on each call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankPresenter_Factory implements Factory<RankPresenter> {
    /**
     * Consulted on every get() call, not when the factory is built.
     */
    private final Provider<DataManager> dataManagerProvider;

    public RankPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public RankPresenter get() {
        RankPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static RankPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new RankPresenter_Factory(dataManagerProvider);
    }

    public static RankPresenter newInstance() {
        return new RankPresenter();
    }
}
