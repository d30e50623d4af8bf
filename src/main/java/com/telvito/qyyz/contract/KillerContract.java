/*
 * One Presenter call serves both the first load and refreshes of the flash sale screen, and the
 * View tells them apart by which of its two callbacks is invoked.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.DurationEntity;

import java.util.List;

/**
 * Contract for the flash sale screen.
 */
public interface KillerContract {

    interface View extends BaseContract.BaseView {
        /**
         * Result of getDurationData(0), the first load.
         */
        void loadDurationData(List<DurationEntity> data);

        /**
         * Result of getDurationData(1), a refresh.
         */
        void loadDurationData1(List<DurationEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getDurationData(int type);
    }
}
