/*
 * Registration takes two steps: sending a code for an account and type, then registering with the
 * account, password and that code. Each step has a success and a failure callback.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * Contract for the register screen.
 */
public interface RegisterContract {

    interface View extends BaseContract.BaseView {
        void sendSuccessful();

        void sendFailed();

        void registerSuccessful();

        void registerFailed();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendCode(String account, String type);

        void register(String account, String password, String code);
    }
}
