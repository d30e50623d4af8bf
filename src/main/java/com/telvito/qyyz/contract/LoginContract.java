/*
 * Pairs the login screen's view callbacks with its presenter operations: the presenter runs code,
 * password and third-party logins and sends codes, and reports back through loginSuccessful,
 * sendSuccessful or sendFailed.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;

public interface LoginContract {

    interface View extends BaseContract.BaseView{
        void loginSuccessful(FreeExtractEntity response);

        void sendSuccessful();

        void sendFailed();
    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void loginByCode(String phone, String code);

        void loginByPwd(String phone, String password);

        void sendCode(String phone, String type);

        void loginHuaWei(String openId, String bussinessId, String data);

        void aLiYunLogin(boolean checked);
    }
}
