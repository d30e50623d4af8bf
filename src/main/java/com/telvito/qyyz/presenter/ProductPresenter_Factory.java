/*
 * Supplies ProductPresenter instances to Dagger. get() creates a fresh presenter with
 * newInstance(), then sets its dataManager through BasePresenter_MembersInjector. The provider is
 * asked for a DataManager on every get() call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

// 对象工厂
public final class ProductPresenter_Factory implements Factory<ProductPresenter> {
    /**
     * Read only inside get(), not when the factory is built.
     */
    private final Provider<DataManager> dataManagerProvider;

    public ProductPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ProductPresenter get() {
        ProductPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static ProductPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new ProductPresenter_Factory(dataManagerProvider);
    }

    public static ProductPresenter newInstance() {
        return new ProductPresenter();
    }
}
