/*
 * The whole task screen comes back as one MhChessCombinationVoEntity. The two post calls each take
 * a nested item of it: a task entry for postPlayChess and an award entry for postChessAward.
 * showReward gives the view two strings.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;

/**
 * Contract for the daily task screen.
 */
public interface DailyTaskContract {

    interface View extends BaseContract.BaseView {
        void showListData(MhChessCombinationVoEntity data);

        void showReward(String data, String name);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData();

        void postPlayChess(MhChessCombinationVoEntity.ActivityTaskVoListDTO userId);

        void postChessAward(MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO ds);
    }
}
