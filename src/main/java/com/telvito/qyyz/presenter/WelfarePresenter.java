/*
 * Presenter for the welfare center screen: getWelfareCenterData fetches the center data from the
 * data manager on the io scheduler, binds the request to the view's lifecycle and passes the
 * result to the view on the main thread. Delivery is skipped if the view is gone by the time the
 * result arrives.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.WelfareContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class WelfarePresenter extends BasePresenter<WelfareContract.View>
        implements WelfareContract.Presenter {

    @Inject
    public WelfarePresenter() { }

    /**
     * 获取福利中心数据
     */
    @Override
    public void getWelfareCenterData(int errMode) {
        // mView is dereferenced while the chain is built, so the view must be attached at call
        // time; only the later onSuccess callback has a null check. RxUtil.transformer is applied
        // after bindToLife and before the schedulers are set.
        dataManager.getWelfareCenterData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<WelfareCenterEntity>(mView) {

                    @Override
                    protected void onSuccess(WelfareCenterEntity data) {
                        if(mView != null) {
                            mView.loadWelfareCenterData(data);
                        }
                    }

                });
    }

}
