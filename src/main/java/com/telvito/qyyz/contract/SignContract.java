/*
 * The Presenter has only two argument-free calls, one for the clock data and one for the check-in
 * itself. The View gets the label, the list of SignMultipleEntity cells, and a PunchEntity after a
 * check-in.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.PunchEntity;

import java.util.List;

/**
 * Contract for the check-in calendar.
 */
public interface SignContract {

    interface View extends BaseContract.BaseView {
        /**
         * indexType is the streak in days as text; clockBool tells whether check-in is possible.
         */
        void setLabel(ClockEntity mData, String indexType, boolean clockBool);

        void loadClockData(List<SignMultipleEntity> list);

        void punchSuccessful(PunchEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPunchClockData();

        void punchTheClock();
    }
}
