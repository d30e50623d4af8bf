/*
 * getListData, clickOnClick and getRule take no arguments. The View gets a RelationEntity, a
 * LotteryEntity from openBox, the rule as a String, or onErrors.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.LotteryEntity;
import com.telvito.qyyz.entity.RelationEntity;

/**
 * Contract for the starry sky (lottery) screen.
 */
public interface StarrySkyContract {

    interface View extends BaseContract.BaseView {
        void setListData(RelationEntity data);

        void onErrors();

        void openBox(LotteryEntity data);

        void setRule(String data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData();

        void clickOnClick();

        void getRule();
    }
}
