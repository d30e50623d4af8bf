/*
 * Sends a verification code, then resets or modifies the password for an account, reporting to the
 * ResetContract view. Every call is tied to the view lifecycle, subscribes on Schedulers.io() and
 * delivers on the main thread through a DefaultObserver. Only the code request reports failure to
 * the view.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ResetContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ResetPresenter extends BasePresenter<ResetContract.View> implements ResetContract.Presenter {

    @Inject
    public ResetPresenter() {
    }

    /**
     * Success calls sendSuccessful. Failure calls sendFailed after DefaultObserver's own error
     * handling.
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

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handles the error first, then the view is notified.
                        super.onError(e);
                        if (mView != null) {
                            mView.sendFailed();
                        }
                    }
                });
    }

    /**
     * Success calls resetSuccessful. There is no onError override, so a failure gets only
     * DefaultObserver's default handling and the view receives no reset-specific failure call.
     */
    @Override
    public void reset(String account, String password, String code) {
        dataManager.reset(account, password, code)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (mView != null) {
                            mView.resetSuccessful();
                        }
                    }
                });
    }

    /**
     * Takes the same account, password and code as reset but calls dataManager.modify and reports
     * modifySuccessful. Failures likewise get only the default handling.
     */
    @Override
    public void modify(String account, String password, String code) {
        dataManager.modify(account, password, code)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        if (mView != null) {
                            mView.modifySuccessful();
                        }
                    }
                });
    }
}
