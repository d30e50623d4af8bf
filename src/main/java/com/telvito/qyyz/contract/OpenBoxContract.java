/*
 * openBox takes the box id as a String, and the View receives either the OrderBoxEntity result or
 * an error message.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.OrderBoxEntity;

/**
 * Contract for opening a single box.
 */
public interface OpenBoxContract {

    interface View extends BaseContract.BaseView {
        void openBox(OrderBoxEntity data);

        void onError(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void openBox(String boxid);
    }
}
