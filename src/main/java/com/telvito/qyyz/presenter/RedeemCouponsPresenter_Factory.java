/*
 * Supplies RedeemCouponsPresenter instances to Dagger. get() creates a new presenter with
 * newInstance(), then injects dataManager through BasePresenter_MembersInjector. The provider is
 * asked again on each call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

// 对象工厂
public final class RedeemCouponsPresenter_Factory implements Factory<RedeemCouponsPresenter> {
    /**
     * Used only inside get(), so no DataManager is requested when the factory is built.
     */
    private final Provider<DataManager> dataManagerProvider;

    public RedeemCouponsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public RedeemCouponsPresenter get() {
        RedeemCouponsPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static RedeemCouponsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new RedeemCouponsPresenter_Factory(dataManagerProvider);
    }

    public static RedeemCouponsPresenter newInstance() {
        return new RedeemCouponsPresenter();
    }
}
