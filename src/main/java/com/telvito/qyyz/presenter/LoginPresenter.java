/*
 * Turns each login route into a request observable from dataManager and feeds it into one shared
 * login pipeline. That pipeline ties the request to the view's lifecycle, unwraps the response,
 * saves the user and reports to Tracking before it calls the view. sendCode runs separately
 * through addObservable and reports success or failure to the view. Every callback checks mView
 * for null, because the view may detach before a response arrives.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LoginContract;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * Logs in with phone + password or phone + SMS code (and Huawei account); a successful login is
 * stored through UserManager before the view is told.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Empty because LoginPresenter_Factory injects dataManager after construction.
     */
    @Inject
    public LoginPresenter() {
    }

    @Override
    public void loginByCode(String phone, String code) {
        // Password and SMS-code login differ only in the request built here; both go through the
        // same pipeline.
        login(dataManager.loginByCode(phone, code));
    }

    @Override
    public void loginByPwd(String phone, String password) {
        login(dataManager.loginByPwd(phone, password));
    }

    /**
     * Sends a verification code; on failure the view is told after the default error handling
     * runs.
     */
    @Override
    public void sendCode(String phone, String type) {
        // Only this request uses addObservable; the login requests build their own chain in
        // login().
        addObservable(dataManager.sendCode(phone, type), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.sendSuccessful();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.sendFailed();
                }
            }
        });
    }

    @Override
    public void loginHuaWei(String openId, String unionId, String photoUri) {
        // The three Huawei values are added to the map from getMap() and sent in one request.
        Map<String, String> map = getMap();
        map.put("openid", openId);
        map.put("unionid", unionId);
        map.put("photoUri", photoUri);
        login(dataManager.huaweiLogin(map));
    }

    /**
     * The one-click (carrier) login needs the token that the auth page of the view hands out;
     * that token goes to MainPresenter.aliyunlogin. Nothing is requested here.
     */
    @Override
    public void aLiYunLogin(boolean checked) {
    }

    /**
     * Stores the user on the io thread before the main thread callback, so the session is saved
     * even if the view is gone; a login that created the account is tracked as a registration.
     */
    private void login(Observable<BaseResponse<LoginEntity>> request) {
        // Without a view there is no lifecycle to bind to, so the request is not started at all.
        if (mView == null) {
            return;
        }
        // bindToLife ties the chain to the view, and RxUtil.transformer turns the BaseResponse
        // into the LoginEntity that doOnNext and onSuccess receive, so it must come before
        // doOnNext.
        request.compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(loginEntity -> {
                    // Saved first, so anything that reads UserManager once loginSuccessful runs
                    // already sees the new user.
                    UserManager.getInstance().setUserManager(loginEntity);
                    LoginEntity.AccountVoBean userAccount = loginEntity.getAccountVo();
                    // A returning user, or an answer without an account object, skips the
                    // registration report.
                    if (loginEntity.isCreated() && userAccount != null) {
                        Tracking.setRegisterWithAccountID(String.valueOf(userAccount.getUserId()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<LoginEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(LoginEntity data) {
                        // Login success is reported on every login; a new account therefore
                        // reports a registration first, in doOnNext, and then this.
                        if (mView != null) {
                            LoginEntity.AccountVoBean userAccount = data.getAccountVo();
                            if (userAccount != null) {
                                Tracking.setLoginSuccessBusiness(String.valueOf(userAccount.getUserId()));
                            }
                            // Only the level box info goes to the view; the rest of the login was
                            // already stored through UserManager.
                            mView.loginSuccessful(data.getMhLevelExtremeBoxMsgVo());
                        }
                    }
                });
    }
}
