/*
 * The view receives one FirstOrderFreeBean, and the presenter has a single request with no
 * arguments that leads to it.
 */
package com.telvito.contract;

import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * MVP contract for the first-order-free screen.
 */
public interface FirstOrderFreeContract {
    interface View extends BaseContract.BaseView {
        void loadFirstOrderFreeData(FirstOrderFreeBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<FirstOrderFreeContract.View> {
        void getFirstOrderFreeData();
    }
}
