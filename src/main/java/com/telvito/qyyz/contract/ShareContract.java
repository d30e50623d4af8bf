/*
 * getShareInfo, getShareGift and getTargetBox, which takes an int id, each have a View callback.
 * loadShareState takes a Boolean object rather than a boolean, so unboxing it without a null check
 * throws.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

/**
 * Contract for the share screen and its gift.
 */
public interface ShareContract {

    interface View extends BaseContract.BaseView {
        /**
         * shared may be null when the server sends no value.
         */
        void loadShareState(Boolean shared);

        void loadShareGift(DiscountEntity data);

        void loadTargetBox(CaseEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getShareInfo();

        void getShareGift();

        void getTargetBox(int boxId);
    }
}
