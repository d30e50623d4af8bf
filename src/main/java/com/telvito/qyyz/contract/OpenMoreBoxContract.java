/*
 * The Presenter opens boxes by order id, redraws chosen goods by their ids with a cancelled card,
 * and runs the goods and cheer effects through open and stop pairs. It also declares its own
 * onDestroy beside the BasePresenter methods. The View gets results as a list with an isRepeat
 * flag.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for opening several boxes at once.
 */
public interface OpenMoreBoxContract {

    interface View extends BaseContract.BaseView {
        void loadTargetBox(CaseEntity data);

        /**
         * isRepeat is true for the result of a redraw.
         */
        void openBox(List<OrderBoxEntity> data, boolean isRepeat);

        void setTitle(String title);

        void showReBtn();

        void onError(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Takes no box id, so the Presenter has to hold the box for this screen before this call.
         */
        void getTargetBox();

        void openBox(String orderid, boolean isNew);

        void getTitle(int index);

        void getCardBoxId(String boxId);

        /**
         * goodsIds is an ArrayList of Integer ids that the caller builds. isNew is passed on every
         * call, as it is in openBox.
         */
        void repeatOpenBox(ArrayList<Integer> goodsIds, String cancelCardId, boolean isNew);

        void openGoods();

        void stopGoods();

        void openCheer();

        void stopCheer();

        void onDestroy();
    }
}
