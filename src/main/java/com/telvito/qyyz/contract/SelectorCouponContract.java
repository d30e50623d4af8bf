/*
 * getEffectiveCoupon takes a box id and multiCount. The View receives a plain List of CouponEntity
 * rather than the Paging used by NoteContract, or onErrors.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CouponEntity;

import java.util.List;

/**
 * Contract for picking a coupon for a box order.
 */
public interface SelectorCouponContract {

    interface View extends BaseContract.BaseView {
        void loadAvailableCoupon(List<CouponEntity> paging);

        void onErrors();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getEffectiveCoupon(int boxId, int multiCount);
    }
}
