/*
 * setTypeList on the Presenter asks for the goods types, and the View's getTypeList receives them
 * as a List of MallListTypeEntity. onErrors carries no detail.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.response.MallListTypeEntity;

import java.util.List;

/**
 * Contract for the mall tab, which builds its pages from the goods type list.
 */
public interface MallContract {

    interface View extends BaseContract.BaseView {
        void getTypeList(List<MallListTypeEntity> data);

        void onErrors();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setTypeList();
    }
}
