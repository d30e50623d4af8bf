/*
 * Wraps three roulette requests, each subscribed through addObservable with a DefaultObserver that
 * checks mView before calling it. Failures of the info and the draw request both reach the view as
 * setLuckyRouletteInfoError, so the view has one error path for the two. The record request relies
 * on the default handling alone.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.LuckyContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;

import java.util.Map;

import javax.inject.Inject;

/**
 * Lucky roulette: the wheel info, a draw and the draw record.
 */
public class LuckyPresenter extends BasePresenter<LuckyContract.View> implements LuckyContract.Presenter {

    /**
     * dataManager is injected after construction, so the constructor stays empty.
     */
    @Inject
    public LuckyPresenter() {
    }

    @Override
    public void getLuckyRouletteInfo() {
        addObservable(dataManager.getLuckyRouletteInfo(), new DefaultObserver<LuckyRouletteInfoEntity>(mView) {
            @Override
            protected void onSuccess(LuckyRouletteInfoEntity data) {
                if (mView != null) {
                    mView.setLuckyRouletteInfo(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The default handling runs first, then the view gets its own error callback.
                super.onError(e);
                if (mView != null) {
                    mView.setLuckyRouletteInfoError();
                }
            }
        });
    }

    /**
     * The view locks the wheel before asking; a failed draw unlocks it again, as no spin will
     * follow.
     */
    @Override
    public void getLuckyRouletteAward() {
        addObservable(dataManager.getLuckyRouletteAward(), new DefaultObserver<LuckyRouletteAwardEntity>(mView) {
            @Override
            protected void onSuccess(LuckyRouletteAwardEntity data) {
                if (mView != null) {
                    // The draw result goes to the view, which is left to run the spin.
                    mView.setLuckyRouletteAward(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same view callback as the info request, so the view's handler must suit
                // a failed draw as well as a failed load.
                super.onError(e);
                if (mView != null) {
                    mView.setLuckyRouletteInfoError();
                }
            }
        });
    }

    /**
     * Only the first page is shown.
     */
    @Override
    public void getLuckyRouletteRecord() {
        Map<String, String> map = getMap();
        // Fixed to page 1 with 20 items, so with 25 records the view receives only 20.
        map.put("pageNo", "1");
        map.put("pageSize", "20");
        addObservable(dataManager.getLuckyRouletteRecord(map), new DefaultObserver<Paging<LuckyRouletteRecordEntity>>(mView) {
            @Override
            protected void onSuccess(Paging<LuckyRouletteRecordEntity> data) {
                if (mView != null) {
                    // The whole Paging object is passed on, so the view reads the list and the
                    // paging data itself.
                    mView.setLuckyRouletteRecord(data);
                }
            }
        });
    }
}
