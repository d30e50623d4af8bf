/*
 * The coupon list comes back as a Paging of CouponEntity for a given page, page size and status;
 * getTargetBox takes a box id together with a coupon id and a count.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.response.CaseEntity;

/**
 * Contract for the coupon list.
 */
public interface CouponContract {

    interface View extends BaseContract.BaseView {
        void loadCouponData(Paging<CouponEntity> paging);

        /**
         * couponId and count are handed back as they were passed to getTargetBox.
         */
        void loadTargetBox(CaseEntity caseEntity, int couponId, int count);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCouponList(int page, int pageSize, int status);

        void getTargetBox(int boxId, int couponId, int count);
    }
}
