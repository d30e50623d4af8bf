/*
 * Contract for a problem list: getListData takes no arguments and the view receives the loaded
 * entries through setListData.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.ProblemEntity;

import java.util.List;

public interface ProblemContract {

    interface View extends BaseContract.BaseView {
        void setListData(List<ProblemEntity> response);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData();
    }
}
