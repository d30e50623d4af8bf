/*
 * Dagger members injector that fills the protected dataManager field of a BasePresenter from a
 * Provider. injectMembers calls get() once for each injection, so each presenter receives whatever
 * instance the provider returns at that moment.
 */
package com.telvito.qyyz.base.mvp;

import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BasePresenter_MembersInjector<V extends BaseContract.BaseView> implements MembersInjector<BasePresenter<V>> {

    private final Provider<DataManager> dataManagerProvider;

    public BasePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static <V extends BaseContract.BaseView> MembersInjector<BasePresenter<V>> create(Provider<DataManager> dataManagerProvider) {
        return new BasePresenter_MembersInjector<V>(dataManagerProvider);
    }

    @Override
    public void injectMembers(BasePresenter<V> instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }

    /**
     * Writes the protected field directly, which works because this class is in BasePresenter's
     * package.
     */
    public static <V extends BaseContract.BaseView> void injectDataManager(BasePresenter<V> instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
