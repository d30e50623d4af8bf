/*
 * One sendCode serves both reset and modify, which take the same account, password and code. The
 * View has a success callback for each action, and sendFailed only for the code.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * Contract for resetting (forgotten) or changing the password.
 */
public interface ResetContract {

    interface View extends BaseContract.BaseView {
        void sendSuccessful();

        void sendFailed();

        void resetSuccessful();

        void modifySuccessful();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void sendCode(String account, String type);

        void reset(String account, String password, String code);

        void modify(String account, String password, String code);
    }
}
