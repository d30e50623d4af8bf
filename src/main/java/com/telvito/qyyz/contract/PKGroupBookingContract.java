/*
 * Room details can be loaded by room code or by order id, and each has its own View callback. The
 * Presenter can then check whether the user may join and draw the award.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;

/**
 * Contract for the PK group booking room.
 */
public interface PKGroupBookingContract {

    interface View extends BaseContract.BaseView {
        void loadApiData(GroupBookingDetailEntity data);

        void loadApiDataByOrderId(GroupBookingDetailEntity data);

        /**
         * errMsg is empty when the user may join, otherwise the reason why not.
         */
        void checkCanGroupBooking(String errMsg);

        /**
         * Like checkCanGroupBooking, this carries an errMsg String next to the result.
         */
        void drawGroupBookingAward(DrawGroupBookingAwardEntity data, String errMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getApiData(String roomCode);

        void getApiDataByOrderId(String orderId);

        void checkCanGroupBooking(String roomId);

        void drawGroupBookingAward(String roomCode);
    }
}
