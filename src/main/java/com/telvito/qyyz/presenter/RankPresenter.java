/*
 * Fetches the ranking list through dataManager and passes it to the RankContract view. The chain
 * is tied to the view's lifecycle through bindToLife(), runs on Schedulers.io() and delivers on
 * the main thread.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.RankContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.RankEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RankPresenter extends BasePresenter<RankContract.View> implements RankContract.Presenter {

    /**
     * This constructor takes no arguments and is used by injection; dataManager arrives later by
     * member injection.
     */
    @Inject
    public RankPresenter() {
    }

    @Override
    public void getRankData() {
        dataManager.getRankData()
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<RankEntity>>(mView, true, 1) {
                    @Override
                    protected void onSuccess(List<RankEntity> data) {
                        // Delivery is skipped when mView is null at the moment the response
                        // arrives.
                        if (mView != null) {
                            mView.loadRankData(data);
                        }
                    }
                });
    }
}
