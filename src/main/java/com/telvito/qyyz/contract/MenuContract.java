/*
 * The Presenter has a single getAllType call. The View gets either setAllType with the MenuEntity
 * list or onErrors, which carries no detail.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MenuEntity;

import java.util.List;

/**
 * Contract for the goods category menu.
 */
public interface MenuContract {

    interface View extends BaseContract.BaseView {
        void setAllType(List<MenuEntity> data);

        void onErrors();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAllType();
    }
}
