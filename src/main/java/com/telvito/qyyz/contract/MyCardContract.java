/*
 * getListData takes the page number and the card type as Strings, and getTargetBox takes a String
 * box id. The View gets the cards, the target box through its own getTargetBox, or an error
 * message.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

/**
 * Contract for one card list page of the card bag.
 */
public interface MyCardContract {

    interface View extends BaseContract.BaseView {
        void onError(String msg);

        void setListData(List<MyCardEntity> data);

        /**
         * Receives the box a card applies to.
         */
        void getTargetBox(CaseEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getListData(String pagerNumber, String type);

        void getTargetBox(String boxId);
    }
}
