/*
 * Two presenter calls, getCode and cancelAccount with a code, and three view callbacks; onErrors
 * is separate from the onError inherited from BaseView.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * Contract for the account cancellation screen.
 */
public interface AccountContract {

    interface View extends BaseContract.BaseView {
        void CancelOk();

        void sendCode();

        void onErrors();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void cancelAccount(String code);

        void getCode();
    }
}
