/*
 * getSplashUrl takes an isFirst flag, and getPermission takes no arguments. The View's four
 * callbacks carry no data, with one success and one error callback for each request.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * Contract for the splash screen: start config and the phone-state permission switch.
 */
public interface SplashContract {

    interface View extends BaseContract.BaseView {
        void loadSplashUrl();

        void loadError();

        void setPermission();

        void setPermissionError();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getSplashUrl(boolean isFirst);

        void getPermission();
    }
}
