/*
 * Builds BoxPresenter instances for Dagger. The constructor takes nothing, so get() creates a
 * plain instance and then sets the inherited dataManager through BasePresenter_MembersInjector.
 * Every get() call returns a new presenter and pulls a DataManager from the provider again.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxPresenter_Factory implements Factory<BoxPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public BoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public BoxPresenter get() {
        // Injection must follow construction because dataManager is a field, not a constructor
        // argument.
        BoxPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    public static BoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new BoxPresenter_Factory(dataManagerProvider);
    }

    public static BoxPresenter newInstance() {
        return new BoxPresenter();
    }
}
