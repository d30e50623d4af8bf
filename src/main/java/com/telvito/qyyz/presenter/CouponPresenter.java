/*
 * Loads coupon data for a coupon view and hands each result back to it. Both methods ask
 * dataManager for one request, tie it to the view's lifecycle with bindToLife and pass it through
 * RxUtil.transformer. They then run the work on the io scheduler and deliver on the main thread,
 * where a DefaultObserver subclass forwards the result only while mView is non-null. No state is
 * kept between calls.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CouponContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    @Inject
    public CouponPresenter() {}

    @Override
    public void getCouponList(int page, int pageSize, int status) {
        // page, pageSize and status go to the server unchanged, and the whole Paging object is
        // handed to the view.
        dataManager.getCouponList(page, pageSize, status)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Paging<CouponEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(Paging<CouponEntity> paging) {
                        if(mView != null)
                            mView.loadCouponData(paging);
                    }
                });
    }

    @Override
    public void getTargetBox(int boxId, int couponId, int count) {
        // Only boxId is sent to the server; couponId and count are captured by the observer and
        // handed back unchanged alongside the box.
        dataManager.getTargetBox(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity data) {
                        if(mView != null)
                            mView.loadTargetBox(data, couponId, count);
                    }
                });
    }
}
