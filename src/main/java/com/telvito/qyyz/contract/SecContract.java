/*
 * getConfig takes no arguments, and the View receives a ConfigEntity through loadConfig.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.ConfigEntity;

/**
 * Contract for loading the app config.
 */
public interface SecContract {

    interface View extends BaseContract.BaseView {
        void loadConfig(ConfigEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getConfig();
    }
}
