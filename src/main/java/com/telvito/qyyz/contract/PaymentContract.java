/*
 * openBoxByOrderId takes an int order id, and the View gets the opened box or onErrors. It also
 * gets first-level data and a day image passed as a String.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;

/**
 * Contract for the payment result screen.
 */
public interface PaymentContract {

    interface View extends BaseContract.BaseView {
        void openSuccess(OrderBoxEntity data);

        void onErrors();

        void setFirstLevel(FreeExtractEntity data);

        void setDayDayImage(String image);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void openBoxByOrderId(int orderId);

        void getFirstLevel();

        void getDayDayImage();
    }
}
