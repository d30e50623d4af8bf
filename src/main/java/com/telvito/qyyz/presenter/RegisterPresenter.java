/*
 * Sends a verification code and registers an account through dataManager, reporting each outcome
 * to the RegisterContract view. Both chains are tied to the view lifecycle, subscribe on
 * Schedulers.io() and deliver on the main thread. Registration saves the returned login in
 * UserManager and records register and login events with Tracking before the view hears of
 * success.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RegisterContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    @Inject
    public RegisterPresenter() {
    }

    /**
     * Only the view's success or failure callback follows; the response string itself is not used.
     */
    @Override
    public void sendCode(String account, String type) {
        dataManager.sendCode(account, type)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (mView != null) {
                            mView.sendSuccessful();
                        }
                    }

                    // super.onError runs first so DefaultObserver's own error handling still
                    // happens, and only then is the view told the send failed.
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
    public void register(String account, String password, String code) {
        dataManager.register(account, password, code)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(LoginEntity loginEntity) throws Throwable {
                        // This runs before the switch to the main thread, so UserManager already
                        // holds the new login when registerSuccessful is called.
                        UserManager.getInstance().setUserManager(loginEntity);

                        LoginEntity.AccountVoBean userAccount = loginEntity.getAccountVo();
                        // Without an accountVo no register event is recorded, but registration
                        // still counts as successful.
                        if (userAccount != null) {
                            Tracking.setRegisterWithAccountID(String.valueOf(userAccount.getUserId()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<LoginEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(LoginEntity data) {
                        if (mView != null) {

                            LoginEntity.AccountVoBean userAccount = data.getAccountVo();
                            if (userAccount != null) {
                                // The login event reuses the user id from the register event
                                // above. It is recorded only while mView is non-null.
                                Tracking.setLoginSuccessBusiness(String.valueOf(userAccount.getUserId()));
                            }

                            mView.registerSuccessful();
                        }
                    }

                    // An exception thrown while saving the login in doOnNext also ends here,
                    // because RxJava routes it to onError.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.registerFailed();
                        }
                    }
                });
    }
}
