/*
 * Sets dataManager on an existing RegisterPresenter. It uses the same
 * BasePresenter_MembersInjector call as RegisterPresenter_Factory, so a presenter created
 * elsewhere still receives its DataManager.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

// 成员注入
public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public RegisterPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<RegisterPresenter> create(
            Provider<DataManager> dataManagerProvider) {
        return new RegisterPresenter_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(RegisterPresenter instance) {
        // Takes whatever DataManager the provider returns at this moment.
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    }
}
