/*
 * Contract for the main screen: the presenter checks for a new version and downloads it through an
 * UpdateDialog, and starts one-tap login with a PhoneNumberAuthHelper or a third-party login. The
 * view receives a VersionEntity through loadVersion or a FreeExtractEntity through
 * loginSuccessful.
 */
package com.telvito.qyyz.contract;

import android.app.Activity;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.widget.dialog.UpdateDialog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public interface MainContract {

    interface Presenter extends BaseContract.BasePresenter<View>{

        void checkVersion(String platform, String channel);

        void downLoad(Activity activity, String url, UpdateDialog dialog);

        void getDemoNumber();

        void aliyunlogin(String vtype,PhoneNumberAuthHelper helper);

        void loginHuaWei(String openId, String bussinessId, String data);
    }

    interface View extends BaseContract.BaseView{

        void loadVersion(VersionEntity response);

        void loginSuccessful(FreeExtractEntity entity);
    }
}
