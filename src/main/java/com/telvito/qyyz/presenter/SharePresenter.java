/*
 * Loads the share screen's data: whether the user has shared, the gift earned by sharing, and a
 * chosen box. All three methods use the same chain. It is bound to the view's lifecycle, passed
 * through RxUtil.transformer, subscribed on the io scheduler and observed on the main thread. Only
 * success is handled, and each success goes to its own view callback. mView.bindToLife() is called
 * while the chain is built, so the view has to be attached when these methods run.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.ShareContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    @Inject
    public SharePresenter() {
    }

    /**
     * Passes the server's Boolean share state straight to loadShareState.
     */
    @Override
    public void getShareInfo() {
        dataManager.getShareInfo()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Boolean>(mView, 1) {
                    @Override
                    protected void onSuccess(Boolean shared) {
                        if (mView != null) {
                            mView.loadShareState(shared);
                        }
                    }
                });
    }

    /**
     * Hands the returned DiscountEntity to loadShareGift.
     */
    @Override
    public void getShareGift() {
        dataManager.getShareGift()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<DiscountEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(DiscountEntity discountEntity) {
                        if (mView != null) {
                            mView.loadShareGift(discountEntity);
                        }
                    }
                });
    }

    /**
     * Sends boxId to dataManager as it is and passes the resulting CaseEntity to loadTargetBox.
     */
    @Override
    public void getTargetBox(int boxId) {
        dataManager.getTargetBox(boxId)
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(CaseEntity entity) {
                        if (mView != null) {
                            mView.loadTargetBox(entity);
                        }
                    }
                });
    }
}
