/*
 * Runs account cancellation. getCode asks the server to send a verification code to the logged-in
 * user's phone, and cancelAccount submits that code with the same phone. Both requests pass the
 * type value "4". On success the view gets sendCode or CancelOk, and on failure it gets onErrors.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.AccountContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.CancellationEntity;

import javax.inject.Inject;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    @Inject
    public AccountPresenter()
    {}
    @Override
    public void cancelAccount(String code) {
        // getUser must return a user here, because getPhone is called on it directly. The phone in
        // the request is the stored one, not entered input.
        addObservable(dataManager.cancelAccount(new CancellationEntity(code, UserManager.getInstance().getUser().getPhone(),"4")),
                new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null)
                        {
                            mView.CancelOk();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the view gets onErrors. mView
                        // is checked again because the view may be gone when the response arrives.
                        super.onError(e);
                        if(mView != null)
                        {
                            mView.onErrors();
                        }
                    }
                });
    }

    @Override
    public void getCode() {
        // Sends the same type value "4" as cancelAccount, so the code requested here is the one
        // cancelAccount later submits.
        addObservable(dataManager.sendCode(UserManager.getInstance().getUser()
                        .getPhone(),"4"),
                new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null)
                        {
                            mView.sendCode();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView != null)
                        {
                            mView.onErrors();
                        }
                    }
                });
    }
}
