/*
 * Fills the inherited dataManager field of an existing BoxPresenter by delegating to
 * BasePresenter_MembersInjector. BoxPresenter declares no injected fields of its own, so that is
 * the only member set. Each injectMembers call fetches a DataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxPresenter_MembersInjector implements MembersInjector<BoxPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public BoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<BoxPresenter> create(Provider<DataManager> dataManagerProvider) {
        return new BoxPresenter_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(BoxPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    }
}
