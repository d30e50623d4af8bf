/*
 * upData takes itemid and num as Strings, and onSuccess carries no data.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;

/**
 * Contract for selling goods back for coins.
 */
public interface SellGoodsContract {

    interface View extends BaseContract.BaseView {
        void onSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void upData(String itemid, String num);
    }
}
