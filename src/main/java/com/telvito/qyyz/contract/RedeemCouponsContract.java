/*
 * getData loads a page by number. getCoupons takes the chosen BeanExchangeListEntity, and
 * setCouponsDialog gets that entity back beside the MhBeanExchangeEntity result.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;

import java.util.List;

/**
 * Contract for exchanging beans for coupons.
 */
public interface RedeemCouponsContract {

    interface View extends BaseContract.BaseView {
        void setData(List<BeanExchangeListEntity> data);

        /**
         * data is the exchanged item, da the result of the exchange.
         */
        void setCouponsDialog(BeanExchangeListEntity data, MhBeanExchangeEntity da);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getData(int pagerNo);

        void getCoupons(BeanExchangeListEntity data);
    }
}
