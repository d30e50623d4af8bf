/*
 * Fetches the app configuration and passes it to SecContract.View. dataManager.getConfig() is
 * bound to the view's lifecycle, subscribed on the io scheduler and observed on the main thread.
 * Errors get only DefaultObserver's default handling, because onError is not overridden here.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.SecContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.ConfigEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class SecPresenter extends BasePresenter<SecContract.View> implements SecContract.Presenter {

    @Inject
    public SecPresenter() {
    }

    @Override
    public void getConfig() {
        // mView is used while the chain is built, so the view must be attached when getConfig is
        // called; the later null check covers only the callback.
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView) {
                    @Override
                    protected void onSuccess(ConfigEntity data) {
                        if (mView != null) {
                            mView.loadConfig(data);
                        }
                    }
                });
    }
}
