/*
 * Each presenter call has one view callback: getBannerData feeds setLabel, getListData feeds
 * loadListData, punchTheClock feeds punchSuccessful, and postPlayChess feeds playChessSuccessful.
 */
package com.telvito.contract;

import com.telvito.infos.SelectEveryDayTask;
import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;

import java.util.ArrayList;

/**
 * MVP contract for the welfare tab: sign-in row and daily task list.
 */
public interface WelfareFragContract {
    interface View extends BaseContract.BaseView {
        /**
         * label is the 1-based sign-in day the row scrolls to.
         */
        void setLabel(ClockEntity clockEntity, int label, boolean enabled);

        void loadListData(ArrayList<SelectEveryDayTask> data);

        void punchSuccessful(PunchEntity data);

        /**
         * Receives the task that was claimed, not the server's answer.
         */
        void playChessSuccessful(SelectEveryDayTask data);
    }

    interface Presenter extends BaseContract.BasePresenter<WelfareFragContract.View> {
        /**
         * Leads to setLabel with the sign-in data.
         */
        void getBannerData();

        void getListData();

        void punchTheClock();

        /**
         * Claims the award of the given task.
         */
        void postPlayChess(SelectEveryDayTask task);
    }
}
