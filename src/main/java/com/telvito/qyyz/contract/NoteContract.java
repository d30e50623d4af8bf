/*
 * The Presenter fetches the pay methods, the coupons for a box id, coupon id and count, the
 * config, and the goods shown for a box. The View gets each of these back, plus a separate
 * getCouponFailed callback for the coupon list.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;

import java.util.List;

/**
 * Contract for the (old) order confirmation screen; the settings screen uses it for the config.
 */
public interface NoteContract {

    interface View extends BaseContract.BaseView {
        void loadPaymentMethod(List<PaymentEntity> data);

        void loadAvailableCoupon(Paging<CouponEntity> data);

        void getCouponFailed();

        void loadConfig(ConfigEntity data);

        void setOpenGoodsList(OpenBoxShowGoods datas);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPaymentMethod();

        void getEffectiveCoupon(int boxId, int couponId, int count);

        void getConfig();

        void getOpenGoodsList(String boxId);
    }
}
