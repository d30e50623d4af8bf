/*
 * getBoxList takes isIndex as a String, the same kind of value that HomeContract's getBox takes,
 * and the View receives a BoxEntity list.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;

import java.util.List;

/**
 * Contract for the all-boxes screen.
 */
public interface MoreContract {

    interface View extends BaseContract.BaseView {
        void loadBoxList(List<BoxEntity> data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBoxList(String isIndex);
    }
}
