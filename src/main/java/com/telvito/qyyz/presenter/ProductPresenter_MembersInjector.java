/*
 * Fills dataManager into a ProductPresenter that already exists. It uses the same
 * BasePresenter_MembersInjector call as the factory, so a presenter created outside the factory
 * still receives its DataManager.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

// 成员注入
public final class ProductPresenter_MembersInjector implements MembersInjector<ProductPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public ProductPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ProductPresenter> create(
            Provider<DataManager> dataManagerProvider) {
        return new ProductPresenter_MembersInjector(dataManagerProvider);
    }

    /**
     * Each call takes whatever the provider returns at that moment.
     */
    @Override
    public void injectMembers(ProductPresenter instance) {
        BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    }
}
