/*
 * The roulette screen has three Presenter requests, for the info, a draw and the record list, and
 * each has a View setter that takes the matching entity. Only the info request also has an error
 * callback.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;

/**
 * Contract for the lucky roulette screen.
 */
public interface LuckyContract {

    interface View extends BaseContract.BaseView {
        void setLuckyRouletteInfo(LuckyRouletteInfoEntity data);

        /**
         * Unlocks the draw controls after a failed request.
         */
        void setLuckyRouletteInfoError();

        void setLuckyRouletteAward(LuckyRouletteAwardEntity data);

        /**
         * Records arrive wrapped in Paging rather than as a bare List.
         */
        void setLuckyRouletteRecord(Paging<LuckyRouletteRecordEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getLuckyRouletteInfo();

        void getLuckyRouletteAward();

        void getLuckyRouletteRecord();
    }
}
