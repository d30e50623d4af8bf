/*
 * Links the welfare center's presenter and view: getWelfareCenterData fetches the data and takes
 * an errMode int, and loadWelfareCenterData receives the result as one WelfareCenterEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;

/**
 * Contract for the welfare (member) center.
 */
public interface WelfareContract {

    interface View extends BaseContract.BaseView {
        void loadWelfareCenterData(WelfareCenterEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getWelfareCenterData(int errMode);
    }
}
