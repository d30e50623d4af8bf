/*
 * Drives an order flow: default address, payment, config, postage for an address and location data
 * for an address. Each method follows the same chain as the other presenters: bindToLife,
 * RxUtil.transformer(), subscribe on io, observe on the main thread, then a view callback guarded
 * by a null check. The error overrides differ. pay and getLocationData run the base handler and
 * then notify the view, while getPostageByAddress replaces base handling with a coded callback.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ProcessContract;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class ProcessPresenter extends BasePresenter<ProcessContract.View> implements ProcessContract.Presenter{
    @Inject
    public ProcessPresenter() {
    }

    @Override
    public void getDefaultAddress() {
        dataManager.getDefaultAddress()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(ManageEntity data) {
                        if(mView != null) mView.loadDefaultAddress(data);
                    }
                });
    }

    @Override
    public void pay(int addressId, int count, long skuId,int type,String remark) {
        // The arguments reach dataManager.pay in the same order they are received.
        dataManager.pay(addressId,count, skuId,type,remark)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<PayEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(PayEntity data) {
                        if(mView != null) mView.payResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then payFailed, so the view's failure hook
                        // sees whatever state the base handling leaves behind.
                        super.onError(e);
                        if(mView != null)  mView.payFailed();
                    }
                });
    }

    @Override
    public void getConfig() {
        dataManager.getConfig()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ConfigEntity>(mView) {
                    @Override
                    protected void onSuccess(ConfigEntity data) {
                        if(mView != null) mView.loadConfig(data);
                    }
                });
    }

    @Override
    public void getPostageByAddress(int addressId) {
        dataManager.getPostageByAddress(addressId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>(mView) {
                    @Override
                    protected void onSuccess(String data) {
                        if(mView != null) mView.loadPostage(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // There is no super.onError here, so the view alone handles the failure.
                        // An ApiException gives code 0 and any other throwable gives 1; for
                        // example, an IOException yields getPostFailed(1).
                        if(mView != null){
                            if(e instanceof ApiException){
                                mView.getPostFailed(0);
                            }else{
                                mView.getPostFailed(1);
                            }
                        }
                    }
                });
    }

    @Override
    public void getLocationData(int addressId) {
        // Unlike the other requests, this observer is built with the no-argument DefaultObserver
        // constructor, so the view is not passed to it.
        dataManager.getLocationData(addressId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ManageEntity>() {
                    @Override
                    protected void onSuccess(ManageEntity data) {
                        if(mView != null) mView.loadLocationData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then loadFailed tells the view the load did
                        // not complete.
                        super.onError(e);
                        if(mView != null) mView.loadFailed();
                    }
                });
    }
}
