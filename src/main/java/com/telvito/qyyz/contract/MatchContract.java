/*
 * getHistoryNotice takes isApp and limit as ints, and the View receives the MatchEntity items
 * wrapped in Paging.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.MatchEntity;

/**
 * Contract for the notice history list.
 */
public interface MatchContract {

    interface View extends BaseContract.BaseView {
        void loadHistoryNotice(Paging<MatchEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getHistoryNotice(int isApp, int limit);
    }
}
