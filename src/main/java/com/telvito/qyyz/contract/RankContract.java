/*
 * getRankData takes no arguments, and the View receives the RankEntity list.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.RankEntity;

import java.util.List;

/**
 * Contract for the ranking screen.
 */
public interface RankContract {

    interface View extends BaseContract.BaseView {
        void loadRankData(List<RankEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRankData();
    }
}
