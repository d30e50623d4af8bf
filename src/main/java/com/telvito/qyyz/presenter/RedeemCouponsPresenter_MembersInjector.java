/*
 * Sets dataManager on an existing RedeemCouponsPresenter, using the same
 * BasePresenter_MembersInjector call as the factory, so presenters created elsewhere can still be
 * injected.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

// 成员注入
public final class RedeemCouponsPresenter_MembersInjector implements MembersInjector<RedeemCouponsPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public RedeemCouponsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<RedeemCouponsPresenter> create(
            Provider<DataManager> dataManagerProvider) {
        return new RedeemCouponsPresenter_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(RedeemCouponsPresenter instance) {
        // Takes whatever DataManager the provider returns at this moment.
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    }
}
