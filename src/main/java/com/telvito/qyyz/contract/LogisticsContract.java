/*
 * The Presenter takes an order id as a String, and the View receives the list of
 * KdStateEntity.TracesBean entries for that order.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.KdStateEntity;

import java.util.List;

/**
 * Contract for the logistics (tracking history) screen.
 */
public interface LogisticsContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<KdStateEntity.TracesBean> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData(String orderId);
    }
}
